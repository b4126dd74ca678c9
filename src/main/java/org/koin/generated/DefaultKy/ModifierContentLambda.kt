/*
 * Compose restart callback that calls UserInfoDataBlockShimmer again with the captured modifier
 * and defaults. It passes the captured change flags with the lowest bit set, through
 * updateChangedFlags.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class ModifierContentLambda(private val modifier: Modifier, private val changed: Int, private val defaults: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        UserInfoDataBlockShimmer(modifier, composer, updateChangedFlags(changed or 1), defaults)
    }
}
