/*
 * Wraps one Button call as a deferred two-argument function: every argument is captured in a
 * field, and invoke replays them against the supplied composer.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.i_2
import androidx.compose.runtime.t1_2
import kotlin.jvm.internal.Lambda

class ButtonLambda(
   @JvmField val text: String?,
   @JvmField val color: Click?,
   @JvmField val backgroundColor: Long,
   @JvmField val contentColor: Long,
   @JvmField val enabled: Boolean,
   @JvmField val selected: Boolean,
   @JvmField val onClick: Function1<*, *>?,
   @JvmField val changed: Int
) : Lambda<Unit>(2), Function2<i_2, Int, Unit> {

   override fun invoke(composer: i_2, it: Int) {
      // The Int argument is ignored, and the captured changed flags are passed through t1_2.a with
      // bit 0 set.
      ElementsButton.Button(text, color, backgroundColor, contentColor, enabled, selected, onClick, composer, t1_2.a(changed or 1))
   }
}
