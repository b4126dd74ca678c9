package ru.privafen.ui

import ru.dalsania.privafen.R

/**
 * Color resource ids under the names the button and badge styles read them by.
 */
object ColorIds {
    val buttonText: Int = R.color.button_text
    val highlight: Int = R.color.highlight
    val secondaryButtonBackground: Int = R.color.secondary_button_background
    val tertiaryButtonText: Int = R.color.tertiary_button_text
    val tertiaryButtonBackground: Int = R.color.tertiary_button_background
    val dangerButtonText: Int = R.color.danger_button_text
    val badgeBackground: Int = R.color.badge_background
}
