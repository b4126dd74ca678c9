/*
 * Holds a button's arguments and, when invoked with a composer and an int, calls
 * BrowserImageButtonWithoutShadowAndElevation with them.
 */
package org.koin.generated.DefaultKy

public class ComposableContentLambda2(
    public val modifier: androidx.compose.ui.k_2,
    public val size: androidx.compose.ui.unit.Dp,
    public val imageResInt: Int,
    public val actionWrapper: () -> Unit,
    public val `$changed`: Int,
    public val `$force`: Int,
) : Function2<androidx.compose.runtime.i_2, Int, kotlin.Unit> {
  public override fun invoke(composer: androidx.compose.runtime.i_2, `$composing`: Int) {
    BrowserImageButtonWithoutShadowAndElevation(modifier,
        size,
        imageResInt,
        actionWrapper,
        composer,
        androidx.compose.runtime.t1_2.a(`$changed` or 0x1),
        `$force`)
  }
}
