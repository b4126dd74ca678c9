/*
 * Wraps one InfoCardLongType4DescriptionText call as a deferred two-argument function, replaying
 * the captured text, style, color, layout callback and flags against the supplied composer.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.i_2
import androidx.compose.runtime.t1_2
import androidx.compose.ui.k_2
import kotlin.jvm.internal.Lambda

class TextLambda(
   @JvmField val text: String?,
   @JvmField val modifier: k_2?,
   @JvmField val textStyle: androidx.compose.ui.text.style.i_2?,
   @JvmField val color: Long,
   @JvmField val onTextLayout: Function1<*, *>?,
   @JvmField val changed: Int,
   @JvmField val default: Int
) : Lambda<Unit>(2), Function2<i_2, Int, Unit> {

   override fun invoke(composer: i_2, it: Int) {
      // The Int argument is unused, and changed goes through t1_2.a with bit 0 set.
      ElementsViewData.InfoCardLongType4DescriptionText(text, modifier, textStyle, color, onTextLayout, composer, t1_2.a(changed or 1), default)
   }
}
