/*
 * Wraps a ShowContent call as a composable lambda taking a Composer and flags.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ProfileImageEcomLambda(val `$params`: ListSectionData, val `$modifier`: Modifier, val `$backgroundColor`: Long, val `$placeholderColor`: Long, val `$borderColor`: Long, val `$tintColor`: Long, val `$textColor`: Long, val `$content`: Function2<Composer?, Int?, Unit>, val `$changed`: Int, val `$default`: Int) : Function2<Composer, Int, Unit> {
  override operator fun invoke(p1: Composer, p2: Int) {
    // Passes every captured argument through unchanged, except the flags, whose lowest bit is set
    // before updateChangedFlags.
    ShowContent(`$params`, `$modifier`, `$backgroundColor`, `$placeholderColor`, `$borderColor`, `$tintColor`, `$textColor`, `$content`, p1, updateChangedFlags(`$changed` or 1), `$default`)
  }
}
