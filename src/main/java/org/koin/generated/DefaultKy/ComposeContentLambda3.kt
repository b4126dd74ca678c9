/*
 * Holds a modifier and two flag sets so that invoking this object with a Composer calls
 * PhoneBlockShimmer again; the Int argument is ignored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ComposeContentLambda3(
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val defaultsFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, unused: Int) {
        PhoneBlockShimmer(modifier, composer, updateChangedFlags(changedFlags or 1), defaultsFlags)
    }
}
