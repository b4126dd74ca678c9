/*
 * Captures the arguments of a ShowFrontSide call so that invoke can replay it with a new Composer.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer

class ComposableWrapperLambda(
  val `$text`: ExtendedElkData,
  val `$modifier`: androidx.compose.ui.k_2,
  val `$onClick`: Function2<Composer, Int, Unit>,
  val `$onAction`: Function0<Unit>,
  val `$isLoading`: Int,
  val `$root`: Int
) : Function2<Composer, Int, Unit> {
  public override operator fun invoke(
    composer: Composer,
    forceRecomposition: Int,
  ) {
    // $isLoading gets its lowest bit forced on before wrapping (6 becomes 7), while $root is
    // passed as it is.
    ShowFrontSide(this@ComposableWrapperLambda.`$text`,
        `$modifier`,
        `$onClick`,
        `$onAction`,
        composer,
        androidx.compose.runtime.t1_2.a(this@ComposableWrapperLambda.`$isLoading` or 1),
        `$root`)
  }
}
