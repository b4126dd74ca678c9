/*
 * Captures the arguments for UserInfoText and replays that call with a given composer.
 * changedParam is unused. changedFlags is passed with bit 0 forced on via t1_2.a, and defaultFlags
 * is passed as is.
 */
package org.koin.generated.DefaultKy

class UserInfoTextWrapper(
    private val text: String,
    private val modifier: androidx.compose.ui.k_2,
    private val textColor: Long,
    private val label: String,
    private val colorSpec: Click,
    private val onValueChange: (String) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<androidx.compose.runtime.i_2, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.i_2, changedParam: Int) {
        UserInfoText(
            text,
            modifier,
            textColor,
            label,
            colorSpec,
            onValueChange,
            composer,
            androidx.compose.runtime.t1_2.a(changedFlags or 1),
            defaultFlags
        )
    }
}
