/*
 * Picks a button color: a color from the caller wins, otherwise the theme's dark or light variant
 * for the current mode, each falling back to the resource default when unset.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import kotlin.LazyThreadSafetyMode
import sid.sdk.auth.R
import sid.sdk.global.models.SIDColor

object ThemeColorResolver {
    /**
     * The SDK state container is created once, on first use, under a lock.
     */
    val stateContainer: Lazy<SdkStateContainer> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, SdkStateContainerProvider)

    fun resolveButtonColor(context: Context, customColor: Int?): Int {
        val defaultColor = k1.b_2.c(context, R.color.color_sid_button_primary)
        val themeColor: SIDColor =
            (stateContainer.value as SdkStateStore).getState().themeHolder.getThemeColor()
        val darkColor = themeColor.dark ?: defaultColor
        val lightColor = themeColor.light ?: defaultColor
        val isDarkMode = ThemeColorMode.isDarkMode()

        return when {
            customColor != null -> customColor
            isDarkMode -> darkColor
            !isDarkMode -> lightColor
            else -> defaultColor
        }
    }
}
