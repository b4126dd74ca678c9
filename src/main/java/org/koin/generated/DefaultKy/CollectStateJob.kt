/*
 * Forwards each emission of the stand storage's current view flow to StateCollector, suspending
 * while it collects.
 */
package org.koin.generated.DefaultKy

class CollectStateJob {
    suspend fun collectState() {
        val storage = EndpointConfig.lazyService.value as StandStorage
        storage.currentStandFlowView.collect(StateCollector)
    }
}
