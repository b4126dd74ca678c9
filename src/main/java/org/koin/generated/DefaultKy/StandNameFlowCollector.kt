/*
 * Each emitted StandName points endpoint configuration at that stand, then sets the matching OIDC
 * descriptor and click-stream stands on the lazy StandSettings service.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.flow.FlowCollector
import sid.sdk.global.models.StandName

object StandNameFlowCollector : FlowCollector<StandName> {
    override suspend fun emit(value: StandName) {
        val stand = value
        EndpointConfig.applyStandName(stand)
        (EndpointConfig.lazyService.value as StandSettings).setOidcStand(StandDescriptors.toDescriptor(stand))
        // The when covers every StandName; LOCAL uses the IFT stands.
        val clickStreamStands: ClickStreamStands = when (stand) {
            StandName.CLOUD_IFT -> StandStates.IftStands
            StandName.CLOUD_PSI -> StandStates.PsiStands
            StandName.ESA_IFT -> StandStates.IftStands
            StandName.ESA_PSI -> StandStates.PsiStands
            StandName.PROM -> StandStates.PromStands
            StandName.LOCAL -> StandStates.IftStands
        }
        (EndpointConfig.lazyService.value as StandSettings).setClickStreamStands(clickStreamStands)
    }
}
