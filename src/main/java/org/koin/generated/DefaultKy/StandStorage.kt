/*
 * Holds stand and partner settings in memory and publishes each change through a MutableStateFlow.
 * The setters launch the emission on the main scope of the injected scopes, which must be a
 * KoinCoroutineScopes or the cast throws. Each setter logs right away, before its launched
 * emission has necessarily run. Readers get the flows or the current values through the getters.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import sid.sdk.global.models.StandName

class StandStorage(val coroutineScopes: CoroutineScopes) : GeneralRamStorage {
    var active = false
    var oidcStand: String = ""
    val oidcStandFlow = MutableStateFlow(StandStates.DEFAULT)
    val oidcStandFlowView = oidcStandFlow
    @JvmField
    var partnerId: String = ""
    val partnerIdFlow = MutableStateFlow<String?>(null)
    val partnerIdFlowView: MutableStateFlow<String?> = partnerIdFlow
    val clickStreamStandsFlow = MutableStateFlow("")
    val standsFlow = MutableStateFlow(PromStand.DEFAULT)
    val standsFlowView = standsFlow
    var currentStand: StandName = StandName.PROM
    val currentStandFlow = MutableStateFlow(currentStand)
    val currentStandFlowView: StateFlow<StandName> = currentStandFlow.asStateFlow()
    var partnerJob: Job? = null
    var currentStandJob: Job? = null

    override fun setOidcStand(otherStand: OidcStand) {
        (coroutineScopes as KoinCoroutineScopes).mainScope.launch {
            // oidcStand is assigned only inside the coroutine, so just after setOidcStand returns,
            // the field may still hold the previous name.
            oidcStand = otherStand.name
            oidcStandFlow.emit(oidcStand)
        }
        logMessage("GRamStorage", "OIDCStand setted - $otherStand")
    }

    override fun getCurrentStandFlow(): StateFlow<StandName> = currentStandFlowView

    override fun getPartnerIdFlow(): MutableStateFlow<String?> = partnerIdFlowView

    override fun getClickStreamStandsFlow(): StateFlow<String> = clickStreamStandsFlow.asStateFlow()

    override fun getPartnerId(): String {
        // The flow value takes precedence; the plain field is used only while the flow still holds
        // its initial null.
        return partnerIdFlowView.value ?: partnerId
    }

    override fun setPartnerId(partnerID: String) {
        // The field is set synchronously, so getPartnerId falls back to it until the launched emit
        // updates the flow.
        partnerId = partnerID
        partnerJob = (coroutineScopes as KoinCoroutineScopes).mainScope.launch {
            partnerIdFlow.emit(partnerID)
        }
        logMessage("GRamStorage", "PartnerID setted - $partnerID")
    }

    override fun setClickStreamStands(stands: ClickStreamStands) {
        (coroutineScopes as KoinCoroutineScopes).mainScope.launch {
            clickStreamStandsFlow.emit(stands.stands)
        }
        logMessage("GRamStorage", "ClickStreamStands setted - $stands")
    }

    override fun setCurrentStand(stand: StandName) {
        currentStand = stand
        currentStandJob = (coroutineScopes as KoinCoroutineScopes).mainScope.launch {
            currentStandFlow.emit(stand)
        }
        logMessage("GRamStorage", "Current stand setted - $stand")
    }
}
