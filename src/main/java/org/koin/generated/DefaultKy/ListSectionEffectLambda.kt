/*
 * Builds a coroutine block that resends the section data to the view model, but only while the
 * data is filled and the state is not hidden.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

fun ListSectionEffectLambda(
    fill: Boolean,
    viewModel: ListSectionModel,
    sectionData: SectionData,
    currentState: State<ListSectionState>,
): suspend CoroutineScope.() -> Unit =
    {
        if (fill && !currentState.value.isHidden) {
            viewModel.handleIntent(DataShow(sectionData))
        }
    }
