/*
 * Extends a modifier during composition. It reads the value of the composition local from
 * CompositionLocalsKt.f() and casts it to d_2. It then attaches a HeightChangedCallback holding
 * that value and the shared heightState via o0_2.a and returns the combined modifier. Each invoke
 * reads the local again, so the callback always gets the value current at that composition.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.e1_2
import androidx.compose.runtime.k_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.o0_2
import androidx.compose.ui.platform.CompositionLocalsKt
import x0.d_2

class HeightListenerModifier(private val heightState: e1_2<*>) :
    Function3<Modifier, Composer,
        Int, Modifier> {
  override fun invoke(
      modifier: Modifier,
      composer: Composer,
      intValue: Int,
  ): Modifier {
    composer.D(-1775442608)
    if (k_2.H()) {
      k_2.P(
          -1775442608,
          intValue,
          -1,
          "sid.sdk.ui.utils.extensions.heightListener.<anonymous> (ModifierExtensions.kt:80)",
      )
    }
    // The cast throws ClassCastException if the local holds something other than d_2.
    val density: d_2 = composer.consume(
        CompositionLocalsKt.f(),
    ) as d_2
    val positionedModifier: Modifier = o0_2.a(
        modifier,
        HeightChangedCallback(
            density,
            heightState
        ),
    )
    if (k_2.H()) {
      k_2.O()
    }
    composer.X()
    return positionedModifier
  }
}
