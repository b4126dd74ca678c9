/*
 * Captures the arguments of a PhoneBlockPhoneText call so it can run later as a Composer-and-Int
 * function; invoking it passes the stored values and flags, with the lowest changed bit set.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class ComposableTextLambda
internal constructor(
  private val text: String,
  private val modifier: Modifier,
  private val durationMillis: Long,
  private val changedFlags: Int,
  private val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
      TextCollection.PhoneBlockPhoneText(
          text,
          modifier,
          durationMillis,
          composer,
          updateChangedFlags(changedFlags or 0b0001),
          defaultFlags)
  }
}
