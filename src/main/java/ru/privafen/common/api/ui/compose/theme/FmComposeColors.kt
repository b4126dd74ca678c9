/*
 * Maps Android color resources to Compose colors: each property getter calls colorResource with
 * one resource id and returns the result, caching nothing. Because the getters are @Composable, a
 * property can only be read inside a composable function. Many properties are aliases of one
 * resource, so editing that resource recolors every alias at once.
 */
package ru.privafen.common.api.ui.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import ru.dalsania.privafen.R

/**
 * Theme colors for Compose, read from the Android color resources of the current composition's
 * Context on each read, so they follow its configuration and theme.
 */
object FmComposeColors {
    val blackColor: Color @Composable get() = colorResource(R.color.blackColor)
    val textUnselectedItem: Color @Composable get() = colorResource(R.color.text_unselected_item)
    val newSubGreen: Color @Composable get() = colorResource(R.color.new_sub_green)
    val greyScale050: Color @Composable get() = colorResource(R.color.greyScale_0_50)
    val colorAccent: Color @Composable get() = colorResource(R.color.colorAccent)
    val whiteEver: Color @Composable get() = colorResource(R.color.whiteEver)
    val viewDefaultColor: Color @Composable get() = colorResource(R.color.view_default_color)
    val viewDefaultLightColor: Color @Composable get() = colorResource(R.color.view_default_color)
    /**
     * iconPrimary, fontPrimaryDefault and fontDefault all read font_primary_default, so icons and
     * default text always share one color.
     */
    val iconPrimary: Color @Composable get() = colorResource(R.color.font_primary_default)
    /**
     * fontError and error resolve the same font_error resource.
     */
    val fontError: Color @Composable get() = colorResource(R.color.font_error)
    /**
     * backgroundPrimaryDefault, surface and backgroundPrimary are three names for
     * background_primary_default.
     */
    val backgroundPrimaryDefault: Color @Composable get() = colorResource(R.color.background_primary_default)
    /**
     * backgroundOnCard, backgroundBaseCard and backgroundRegularDefaultDefault all resolve
     * background_regular_default_default.
     */
    val backgroundOnCard: Color @Composable get() = colorResource(R.color.background_regular_default_default)
    /**
     * backgroundBase, backgroundSecondary and backgroundSecondaryDefault share background_base, so
     * secondary backgrounds match the base.
     */
    val backgroundBase: Color @Composable get() = colorResource(R.color.background_base)
    val fontPrimaryDefault: Color @Composable get() = colorResource(R.color.font_primary_default)
    /**
     * divider and dividerPrimary both read border_divider.
     */
    val divider: Color @Composable get() = colorResource(R.color.border_divider)
    /**
     * The snackbar background is the blackColor resource itself, so it changes whenever blackColor
     * does.
     */
    val snackbarBackground: Color @Composable get() = colorResource(R.color.blackColor)
    val fontDiscount: Color @Composable get() = colorResource(R.color.app_rose)
    val fontDefault: Color @Composable get() = colorResource(R.color.font_primary_default)
    val backgroundSecondary: Color @Composable get() = colorResource(R.color.background_base)
    val backgroundBaseCard: Color @Composable get() = colorResource(R.color.background_regular_default_default)
    /**
     * accent is colorAccent under a second name.
     */
    val accent: Color @Composable get() = colorResource(R.color.colorAccent)
    val textSecondary: Color @Composable get() = colorResource(R.color.font_secondary)
    /**
     * textPrimaryInverse reads the white resource, not whiteEver, so the two can resolve
     * differently per configuration.
     */
    val textPrimaryInverse: Color @Composable get() = colorResource(R.color.white)
    val surface: Color @Composable get() = colorResource(R.color.background_primary_default)
    val purple70: Color @Composable get() = colorResource(R.color.purple_70)
    val purple110: Color @Composable get() = colorResource(R.color.purple_70)
    val greyScale020: Color @Composable get() = colorResource(R.color.greyScale_20)
    val fontWarning: Color @Composable get() = colorResource(R.color.font_warning)
    val fontSuccess: Color @Composable get() = colorResource(R.color.font_success)
    val fontRegular: Color @Composable get() = colorResource(R.color.font_regular)
    val error: Color @Composable get() = colorResource(R.color.font_error)
    val dividerPrimary: Color @Composable get() = colorResource(R.color.border_divider)
    val buttonSecondary: Color @Composable get() = colorResource(R.color.button_secondary_background)
    val borderDefault: Color @Composable get() = colorResource(R.color.border_default)
    val backgroundSecondaryDefault: Color @Composable get() = colorResource(R.color.background_base)
    val backgroundRegularSelected: Color @Composable get() = colorResource(R.color.background_regular_active)
    val backgroundPrimary: Color @Composable get() = colorResource(R.color.background_primary_default)
    val backgroundRegularDefaultDefault: Color @Composable get() = colorResource(R.color.background_regular_default_default)
}
