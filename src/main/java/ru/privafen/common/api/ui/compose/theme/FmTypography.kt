/*
 * Defines the app's Compose text styles as fixed TextStyle values, a few as functions that build a
 * new style on each call, and gathers some of them into the Material 3 Typography that a
 * MaterialTheme can take. Styles without a color leave it unspecified, so Material Text falls back
 * to the surrounding content color; the ones that name a color take it from AppColors once, at
 * initialisation.
 */
package ru.privafen.common.api.ui.compose.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Text styles of the app theme. */
object FmTypography {
    val titleHuge = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Bold)
    val headline = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold)
    val titleSmall = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
    /**
     * MobileSubtitle equals titleSmall, button and subtitle: 16sp Medium.
     */
    val MobileSubtitle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
    val bodyLarge = TextStyle(fontSize = 16.sp)
    val body = TextStyle(fontSize = 14.sp)
    val button = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
    val caption = TextStyle(fontSize = 12.sp)
    @JvmField
    val Caption = TextStyle(fontSize = 12.sp)
    /**
     * The AppColors value is read when FmTypography is first initialised and kept inside the
     * style.
     */
    val CaptionSecondary = TextStyle(fontSize = 12.sp, color = AppColors.textSecondary)
    val small = TextStyle(fontSize = 12.sp)
    val tinyRegularMedium = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Medium)

    /**
     * Each call builds a new TextStyle; equal styles still compare equal, since TextStyle
     * overrides equals.
     */
    fun bodyMedium() = TextStyle(fontSize = 14.sp)

    fun bodySmall() = TextStyle(fontSize = 12.sp)

    fun labelMedium() = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium)

    fun labelSmall() = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Medium)

    /**
     * Object properties initialise in declaration order, so this must stay below the styles it
     * uses; Typography slots not passed, such as displayLarge or titleMedium, keep the library's
     * defaults.
     */
    val typography = Typography(
        titleLarge = titleHuge,
        headlineSmall = headline,
        titleSmall = titleSmall,
        bodyLarge = bodyLarge,
        bodyMedium = body,
        bodySmall = bodySmall(),
        labelLarge = button,
        labelMedium = labelMedium(),
        labelSmall = labelSmall()
    )

    // Styles named by size, weight and color: XS 10sp, S 14sp, M 16sp, heading 5 16sp, heading 4 18sp.
    val textXSRegular10Grey = TextStyle(fontSize = 10.sp, color = AppColors.textSecondary)
    val textBold10White = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Bold, color = AppColors.WhiteEver)
    val textSRegular14Black = TextStyle(fontSize = 14.sp, color = AppColors.textPrimary)
    val textSRegular14Grey = TextStyle(fontSize = 14.sp, color = AppColors.textSecondary)
    val textSSemibold14Black = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold, color = AppColors.textPrimary)
    val textSSemibold14White = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold, color = AppColors.WhiteEver)
    val textBold14Black = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, color = AppColors.textPrimary)
    val textMRegular16Black = TextStyle(fontSize = 16.sp, color = AppColors.textPrimary)
    val textMRegular16Grey = TextStyle(fontSize = 16.sp, color = AppColors.textSecondary)
    val textMParentMedium = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
    val textHeading5Semibold16Black = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, color = AppColors.textPrimary)
    val textHeading4Semibold18Black = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.SemiBold, color = AppColors.textPrimary)
    val parentRegular = TextStyle(fontSize = 14.sp)
    val parentBold = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold)
    val bodySecondary = TextStyle(fontSize = 14.sp, color = AppColors.textSecondary)
    /**
     * title and h3 are both 20sp and differ only in weight, SemiBold against Bold.
     */
    val title = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
    val subtitle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
    val h3 = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
}
