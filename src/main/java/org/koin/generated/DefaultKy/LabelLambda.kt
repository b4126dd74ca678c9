/*
 * Wraps one WebViewRepeatDescriptionText call as a deferred two-argument function that replays the
 * captured text, modifier, color and flags against the given composer.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.i_2
import androidx.compose.runtime.t1_2
import androidx.compose.ui.k_2
import kotlin.jvm.internal.Lambda

class LabelLambda(
   @JvmField val text: String?,
   @JvmField val modifier: k_2?,
   @JvmField val color: Long,
   @JvmField val changed: Int,
   @JvmField val default: Int
) : Lambda<Unit>(2), Function2<i_2, Int, Unit> {

   override fun invoke(composer: i_2, it: Int) {
      // The Int argument is ignored, and changed goes through t1_2.a with bit 0 set.
      ElementsViewData.WebViewRepeatDescriptionText(text, modifier, color, composer, t1_2.a(changed or 1), default)
   }
}
