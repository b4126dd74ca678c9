/*
 * Stores the arguments of one ShowSectionContent call, including the content lambda, so that the
 * section can be composed again; invoke replays the call with the given composer.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

public class ModifiedContentLambda(
    public val bubbleState: BubbleState,
    public val modifier: androidx.compose.ui.k_2,
    public val color: Long,
    public val content: Function2<androidx.compose.runtime.i_2, Int, Unit>,
    public val changed: Int,
    public val defaultBits: Int
) : Lambda<Unit>(2),
    Function2<androidx.compose.runtime.i_2, Int, Unit> {
    public override fun invoke(
        composer: androidx.compose.runtime.i_2,
        changedArg: Int
    ) {
        // Re-runs the composable with the captured arguments and the forced-recompose bit set
        ShowSectionContent(bubbleState,modifier,color,content,composer,androidx.compose.runtime.t1_2.a(changed or 1),defaultBits)
    }
}
