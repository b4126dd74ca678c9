/*
 * Dispatches a DataShow intent only when willShow is true and the element isn't loading, so
 * isLoading true sends nothing.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.State

fun showDataIfNeeded(
    willShow: Boolean,
    elkViewModel: ElkViewModel,
    content: FillableContent?,
    state: State<ElementState>,
) {
    if (willShow && !state.value.isLoading) {
        elkViewModel.handleIntent(
            intent = ElkMviContract.Intent.DataShow(
                content = content
            )
        )
    }
}
