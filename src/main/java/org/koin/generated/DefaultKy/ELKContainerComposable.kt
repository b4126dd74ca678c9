/*
 * Repeats a call to ELKContainerView.containerWrapper with a captured view and three state
 * holders, so the call can be made again later.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import sid.sdk.elk.presentation.container.ELKContainerView

class ELKContainerComposable(
    val view: ELKContainerView,
    val movie: MutableState<List<Any?>?>,
    val sortedScenarioDTO: MutableState<List<Any?>?>,
    val showMessage: MutableState<ELKContainerView.ELKViewModel?>,
    val showOverlay: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming changed argument is ignored, and the stored showOverlay value with its lowest
     * bit set goes through updateChangedFlags instead.
     */
    override fun invoke(composer: Composer, changed: Int) {
        ELKContainerView.containerWrapper(
            view,
            movie,
            sortedScenarioDTO,
            showMessage,
            composer,
            updateChangedFlags(showOverlay or 1)
        )
    }
}
