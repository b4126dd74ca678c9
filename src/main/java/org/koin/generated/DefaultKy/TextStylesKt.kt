/*
 * Provides two TextStyle factories on the companion. titleStyle uses 15 sp text, a 24 sp line
 * height and the semi-bold font. captionStyle uses 11 sp text, a 14 sp line height and the medium
 * font. Both turn off font padding and share the same line-height alignment and trim.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import x0.sp

public fun TextStyle.Companion.titleStyle(): TextStyle = TextStyle(
    fontSize = 15.sp,
    fontWeight = FontWeight.Companion.e(),
    fontFamily = AppFonts.getSemiBoldFont(),
    lineHeight = 24.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false),
    lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Companion.a(),
        LineHeightStyle.Trim.Companion.a()),
)

public fun TextStyle.Companion.captionStyle(): TextStyle = TextStyle(
    fontSize = 11.sp,
    fontWeight = FontWeight.Companion.d(),
    fontFamily = AppFonts.getMediumFont(),
    lineHeight = 14.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false),
    lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Companion.a(),
        LineHeightStyle.Trim.Companion.a()),
)
