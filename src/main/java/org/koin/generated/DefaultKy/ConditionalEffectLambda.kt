package org.koin.generated.DefaultKy

/**
 * Effect that sends a data show intent to [controller] when [enabled] is `true`
 * and the current state has not shown the data yet.
 *
 * @param enabled whether the effect should run
 * @param controller the view model that receives the intent
 * @param dispatcher the data to show
 * @param loadingState the current element state
 */
internal fun animateWhenDataAvailable(
    enabled: Boolean,
    controller: ElkViewModel,
    dispatcher: ElementData,
    loadingState: androidx.compose.runtime.j3_2<ElementState>,
): suspend kotlinx.coroutines.n0_2.() -> Unit = {
    if (enabled && !loadingState.value.dataShown) {
        // Nothing is sent when enabled is false or dataShown is already true. A state that records
        // the data as shown gets no second DataShow.
        controller.handleIntent(ElementIntent.DataShow(dispatcher))
    }
}
