/*
 * For the key made by joining prefix and suffix, it sets the ELK root loading flag to true in UI
 * RAM storage, then sets the ELK loading flag to false.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope

class PrefixedWriteSuspendLambda(
    val request: OfferDataLoader,
    val prefix: String,
    val suffix: String
) : suspend CoroutineScope.() -> Unit {
    override suspend fun CoroutineScope.invoke() {
        var storage = (request.uiRamStorage as UiRamStorage)
        val rootKey = prefix + suffix
        storage.setLoadingELKRoot(rootKey, true)
        storage =
            (request.uiRamStorage as UiRamStorage)
        val loadingKey = prefix + suffix
        storage.setELKLoading(loadingKey, false)
    }
}
