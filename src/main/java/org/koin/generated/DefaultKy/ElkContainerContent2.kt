/*
 * Captures an ELKContainerView with its container version, visibility and finish type, and replays
 * ELKContainerView.containerContent when invoked with an i_2 and an Int.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.e1_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.t1_2
import sid.sdk.elk.presentation.container.ELKContainerView

class ElkContainerContent2(
    val view: ELKContainerView,
    val containerVersion: e1_2<Int>,
    val isVisible: e1_2<Boolean>,
    val finishType: e1_2<ELKFinishType?>,
    val changed: Int
) : (i_2, Int) -> Unit {
    override fun invoke(p1: i_2, p2: Int) {
        // The i_2 argument is forwarded as is, and t1_2.a receives the stored changed value with
        // bit 0 forced on.
        ELKContainerView.containerContent(
            view,
            containerVersion,
            isVisible,
            finishType,
            p1,
            t1_2.a(changed or 0b1)
        )
    }
}
