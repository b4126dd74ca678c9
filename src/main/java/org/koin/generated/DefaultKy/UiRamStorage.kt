/*
 * Keeps UI data in memory: partner properties, the color mode, ELK roots, custom elements, loading
 * flags and events, each exposed through coroutine flows. The setters shown hand their work to
 * coroutines launched on mainScope from CoroutineScopes, so flows change on that scope after the
 * call returns. setProperties also replaces the uiState field at once under a lock, so getState
 * sees new properties before the flow emits them.
 */
package org.koin.generated.DefaultKy

import java.util.HashMap
import java.util.LinkedHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import sid.sdk.ui.models.root.ELKCustomElement
import sid.sdk.ui.models.root.ELKData
import sid.sdk.ui.models.root.UIColorMode

class UiRamStorageImpl(
    private val coroutineScopes: CoroutineScopes
) : UiRamStorage {

    /**
     * Volatile so reads see the latest reference across threads; writes also happen under the
     * lock.
     */
    @Volatile
    private var uiState = PartnerProperty()

    /**
     * Starts with the same PartnerProperty instance as uiState.
     */
    private val propertiesFlow: MutableStateFlow<PartnerProperty> = MutableStateFlow(uiState)
    /**
     * The public flow properties are the same mutable objects as the private ones, not read-only
     * views; only elkDataReadOnlyFlow is read-only.
     */
    val propertiesStateFlow: MutableStateFlow<PartnerProperty> = propertiesFlow
    private val storageMutex = Mutex()
    private val uiColorModeFlow: MutableStateFlow<UIColorMode> = MutableStateFlow(UIColorMode.AUTO)
    val uiColorModeStateFlow: MutableStateFlow<UIColorMode> = uiColorModeFlow
    private val elkRootsFlow = MutableStateFlow(HashMap<String, ELKData>())
    private val elkRootsMutex = Mutex()
    val elkRootsStateFlow: MutableStateFlow<HashMap<String, ELKData>> = elkRootsFlow

    private val loadingMutex = Mutex()
    private val customElementsFlow: MutableStateFlow<HashMap<String, ELKCustomElement>> = MutableStateFlow(HashMap())
    val customElementsStateFlow: MutableStateFlow<HashMap<String, ELKCustomElement>> = customElementsFlow
    private val customElementsMutex = Mutex()
    private val elkLoadingFlow: MutableStateFlow<HashMap<String, Boolean>> = MutableStateFlow(HashMap())
    val elkLoadingStateFlow: MutableStateFlow<HashMap<String, Boolean>> = elkLoadingFlow
    private val popupMutex = Mutex()
    private val selectedElkFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    /**
     * No replay or buffer, so emit suspends until every subscriber takes the value and nothing is
     * kept for later subscribers.
     */
    private val eventFlow: MutableSharedFlow<Any> = MutableSharedFlow<Any>()
    val eventSharedFlow: MutableSharedFlow<Any> = eventFlow
    /**
     * A LinkedHashMap, so iteration follows insertion order.
     */
    private val elkRootsMap = LinkedHashMap<String, ELKData>()
    private val elkDataFlow: MutableStateFlow<Map<String, ELKData>> = MutableStateFlow(emptyMap())
    private val elkDataMutex = Mutex()
    val elkDataReadOnlyFlow: StateFlow<Map<String, ELKData>> = elkDataFlow.asStateFlow()

    fun setProperties(properties: PartnerProperty) {
        synchronized(storageMutex) {
            DiLogger.log("UIRamStorageImpl", "raw - $properties")
            // Copies in only partnerProfileUrl, partnerName and preferences, passed positionally
            // as copy's first three parameters.
            val updated = uiState.copy(properties.partnerProfileUrl, properties.partnerName, properties.preferences)
            uiState = updated
            // The emit runs later on mainScope, so right after this call getState already has the
            // new value while the flow may not.
            coroutineScopes.mainScope.launch(
                block = PartnerPropertyEmitJob(this, updated, null)
            )
        }
    }

    fun getState(): PartnerProperty {
        // Returns the reference under the same lock setProperties holds while replacing it.
        return synchronized(storageMutex) { uiState }
    }

    fun setUIColorMode(uiColorMode: UIColorMode) {
        coroutineScopes.mainScope.launch(
            block = EmitColorModeCoroutine(this, uiColorMode, null)
        )
        // Logged once the coroutine is launched, which can be before its emit has run.
        DiLogger.log("UIRamStorageImpl", "setUIMode emit - $uiColorMode")
    }

    /**
     * Returns the Job so callers can join or cancel the store; the other setters do not expose
     * theirs.
     */
    fun saveELKRoot(link: String, data: ELKData): Job {
        return coroutineScopes.mainScope.launch(
            block = UiRootStoreSuspendLambda(this, link, data, null)
        )
    }

    fun setLoadingELKRoot(link: String, isLoading: Boolean) {
        coroutineScopes.mainScope.launch(
            block = SetLoadingElkRootJob(this, link, isLoading, null)
        )
        // As with the color mode, the log can precede the update it reports.
        DiLogger.log("UIRamStorageImpl", "setLoadingELKRoot isLoading - $isLoading by link - $link")
    }

    fun setELKLoading(link: String, isLoading: Boolean) {
        coroutineScopes.mainScope.launch(
            block = SetElkLoadingJob(this, link, isLoading, null)
        )
    }

    fun reloadELKRoot() {
        coroutineScopes.mainScope.launch(
            block = RandomEmitter(this, null)
        )
    }
}
