/*
 * Holds the arguments of one UserInfoDataBlock call so the call can be repeated by invoking this
 * object with a composer.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.i_2
import androidx.compose.runtime.t1_2
import androidx.compose.ui.k_2

class ComposableInvokeLambda(
    val modifier: k_2,
    val title: String,
    val subtitle: String,
    val avatarVal: Long,
    val gradientColors: String,
    val ownerImageUrl: llIlllllllIlll,
    val onGoToSettings: (Unit) -> Unit,
    val `$changed`: Int,
    val `$changed1`: Int,
) : Function2<i_2, Int, Unit> {
    override fun invoke(composer: i_2, changed: Int) {
        // The changed argument is ignored; the stored `$changed` gets its lowest bit set before
        // going through t1_2.a.
        return UserInfoDataBlock(this.modifier, this.title, this.subtitle, this.avatarVal, this.gradientColors, this.ownerImageUrl, this.onGoToSettings, composer, t1_2.a(this.`$changed` or 1), this.`$changed1`)
    }
}
