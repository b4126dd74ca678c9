/*
 * Maps an API payload into an ELK root and stores it in UiRamStorage under sid + adId, along with
 * a loading flag that invalidate resets to true. Each storage call casts uiRamStorage to
 * UiRamStorageImpl, so any other implementation throws ClassCastException.
 */
package org.koin.generated.DefaultKy

import java.util.concurrent.ConcurrentHashMap

class OfferDataLoader {
    val coroutineScopes: CoroutineScopes
    val elkRepository: ElkRepository
    val uiRamStorage: UiRamStorage
    val jobs: ConcurrentHashMap<Any, Any>

    suspend fun loadOffer(sid: String, adId: String, payload: ApiPayload, source: OfferSource) {
        val map = ElkDataMapper.map(payload, sid, adId, source)
        // The key is plain concatenation, so sid "ab" with adId "c" and sid "a" with adId "bc"
        // both give "abc".
        val elkKey = sid + adId
        (uiRamStorage as UiRamStorageImpl).saveELKRoot(elkKey, map).e0()
        // Loading stays true until the mapped root reports isFill.
        val isLoading = !map.isFill()
        (uiRamStorage as UiRamStorageImpl).setELKLoading(elkKey, isLoading)
        val offerPayload = map.offerPayload()
        if (offerPayload != null)
            (uiRamStorage as UiRamStorageImpl).setProperties(PartnerColorMerger.applyPartnerColors((uiRamStorage as UiRamStorageImpl).getState(), offerPayload))
    }

    fun invalidate(sid: String, adId: String) {
        (uiRamStorage as UiRamStorageImpl).setELKLoading(sid + adId, true)
    }

    constructor(elkRepository_: ElkRepository, coroutineScopes_: CoroutineScopes, uiRamStorage_: UiRamStorage) {
        coroutineScopes = coroutineScopes_
        elkRepository = elkRepository_
        uiRamStorage = uiRamStorage_
        jobs = ConcurrentHashMap()
    }
}
