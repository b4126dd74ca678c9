/*
 * Resolves the app's button, text and status bar colors for View code: each function reads one
 * color resource, or for blueOrWhite and colorPrimary the configuration or theme, through the
 * Context passed in, so the same call can give different colors in different contexts.
 */
package ru.privafen.ui

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.util.TypedValue
import androidx.core.content.ContextCompat
import ru.dalsania.privafen.R

/**
 * Theme colors resolved from color resources through the given context, so they follow its
 * day/night configuration.
 */
object ThemeColors {
    fun getPrimaryButtonColor(context: Context): Int = ContextCompat.getColor(context, R.color.primary_button)

    fun getDangerButtonColor(context: Context): Int = ContextCompat.getColor(context, R.color.danger_button)

    fun getWarningButtonColor(context: Context): Int = ContextCompat.getColor(context, R.color.warning_button)

    fun getLinkTextColor(context: Context): Int = ContextCompat.getColor(context, R.color.link_text)

    /**
     * getButtonOutlineDarkTextColor and outlineButtonContentColor read the same resource and
     * always return the same color.
     */
    fun getButtonOutlineDarkTextColor(context: Context): Int =
        ContextCompat.getColor(context, R.color.button_outline_dark_text)

    /**
     * The result type is nullable, so callers have to handle null before setting a tint.
     */
    fun getBackgroundTintColors(context: Context): ColorStateList? =
        ContextCompat.getColorStateList(context, R.color.background_tint)

    fun getButtonOutlineDarkBackgroundTintColors(context: Context): ColorStateList? =
        ContextCompat.getColorStateList(context, R.color.button_outline_dark_background_tint)

    fun statusBarColor(context: Context): Int = ContextCompat.getColor(context, R.color.status_bar)

    fun outlineButtonContentColor(context: Context): Int = ContextCompat.getColor(context, R.color.button_outline_dark_text)

    fun contrastButtonColor(context: Context): Int = ContextCompat.getColor(context, R.color.button_contrast)

    fun tonalButtonTint(context: Context): ColorStateList? = ContextCompat.getColorStateList(context, R.color.button_tonal_tint)

    fun tonalButtonContentColor(context: Context): Int = ContextCompat.getColor(context, R.color.button_tonal_text)

    fun alternativeTonalButtonTint(context: Context): ColorStateList? =
        ContextCompat.getColorStateList(context, R.color.button_alternative_background)

    fun alternativeTonalContentColor(context: Context): Int = ContextCompat.getColor(context, R.color.button_alternative_text)

    /**
     * highlightedButtonColor reads the same highlight resource as ColorIds.highlight.
     */
    fun highlightedButtonColor(context: Context): Int = ContextCompat.getColor(context, R.color.highlight)

    fun inverseButtonContentColor(context: Context): Int = ContextCompat.getColor(context, R.color.button_inverse_text)

    fun accentActive(context: Context): Int = ContextCompat.getColor(context, R.color.font_accent_default)

    // Blue on a day configuration, white on a night one.
    fun blueOrWhite(context: Context): Int {
        // The infix and binds tighter than ==, so the night bits are masked before the compare:
        // uiMode 0x21 masked with 0x30 gives 0x20, which is UI_MODE_NIGHT_YES.
        val isNight = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES
        return ContextCompat.getColor(context, if (isNight) R.color.white else R.color.blue_140)
    }

    // The Plus color, the purple that ends the Plus cashback gradient.
    fun plusAccent(context: Context): Int = ContextCompat.getColor(context, R.color.purple_70)

    // The theme's colorPrimary attribute.
    fun colorPrimary(context: Context): Int {
        val value = TypedValue()
        // With resolveRefs true, references are followed to the final value; a theme without
        // colorPrimary leaves data at 0, which is a transparent color.
        context.theme.resolveAttribute(android.R.attr.colorPrimary, value, true)
        return value.data
    }
}
