/*
 * Provides ready-styled text composables, each a thin wrapper that calls Material3 Text (or
 * ClickableText in ItemTextInfoClickableText) with a fixed font size, line height and base style
 * (TextStyle.Base or TextStyle.Accent) taken from AppDimens and TextStyle. Callers supply the
 * string and a modifier and may override some of color, alignment, overflow, font size and line
 * limit, depending on the function. Nothing is shared between calls; each function maps its
 * arguments straight onto one Text call. Several variants pass the caller's modifier through
 * SizeKt calls before handing it on, so a modifier given by the caller is extended rather than
 * replaced.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * Accent-based title at TitleFontSize. With singleLine = true the text gets maxLines = 1 and
 * TextOverflow.b(); with false it gets Int.MAX_VALUE lines and TextOverflow.a(), so wrapping is
 * effectively unlimited. onTextLayout is forwarded so callers can measure the laid-out text, for
 * example to see how many lines it took.
 */
@Composable
fun OfferMediumTitleText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.OfferTitle,
    singleLine: Boolean = false,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // The fontSize argument is set explicitly, so it takes precedence over any font size inside
    // TextStyle.Accent; only the line height is changed through copy.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = AppDimens.TitleFontSize,
        textAlign = textAlign,
        overflow = if (singleLine) TextOverflow.b() else TextOverflow.a(),
        maxLines = if (singleLine) 1 else Int.MAX_VALUE,
        onTextLayout = onTextLayout,
        style = TextStyle.Accent.copy(lineHeight = AppDimens.TitleLineHeight),
    )
}

/**
 * Centred body-size button label. The caller's modifier is not used as-is but passed through
 * SizeKt.E first, so anything the caller chains is kept and the SizeKt.E result is added on top.
 */
@Composable
fun WebViewRepeatButtonText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.ButtonText,
) {
    Text(
        text = text,
        modifier = SizeKt.E(modifier, null, false, 3, null),
        color = color,
        fontSize = AppDimens.BodyFontSize,
        textAlign = TextAlign.a(),
        style = TextStyle.Base.copy(lineHeight = AppDimens.DescriptionLineHeight),
    )
}

/**
 * Card title at CardTitleFontSize on the Base style with BodyLineHeight. A null textAlign lets
 * Text fall back to the style's own alignment instead of forcing one.
 */
@Composable
fun InfoCardTitleText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.CardText,
    singleLine: Boolean = false,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // Same singleLine mapping as the other card texts: true gives 1 line with TextOverflow.b(),
    // false gives Int.MAX_VALUE lines with TextOverflow.a().
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = AppDimens.CardTitleFontSize,
        textAlign = textAlign,
        overflow = if (singleLine) TextOverflow.b() else TextOverflow.a(),
        maxLines = if (singleLine) 1 else Int.MAX_VALUE,
        onTextLayout = onTextLayout,
        style = TextStyle.Base.copy(lineHeight = AppDimens.BodyLineHeight),
    )
}

/**
 * Matches WebViewRepeatButtonText in modifier handling, alignment and font size but uses
 * SecondaryText as the default color and BodyLineHeight rather than DescriptionLineHeight, so the
 * two differ in color and spacing.
 */
@Composable
fun WebViewRepeatDescriptionText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.SecondaryText,
) {
    Text(
        text = text,
        modifier = SizeKt.E(modifier, null, false, 3, null),
        color = color,
        fontSize = AppDimens.BodyFontSize,
        textAlign = TextAlign.a(),
        style = TextStyle.Base.copy(lineHeight = AppDimens.BodyLineHeight),
    )
}

/**
 * Uses SecondaryTitleFontSize with TitleLineHeight on the Base style; its Text call is identical
 * to InfoCardType4TitleText, so a change meant for both has to be made in both.
 */
@Composable
fun InfoCardTitleType2Text(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.CardText,
    singleLine: Boolean = false,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = AppDimens.SecondaryTitleFontSize,
        textAlign = textAlign,
        overflow = if (singleLine) TextOverflow.b() else TextOverflow.a(),
        maxLines = if (singleLine) 1 else Int.MAX_VALUE,
        onTextLayout = onTextLayout,
        style = TextStyle.Base.copy(lineHeight = AppDimens.TitleLineHeight),
    )
}

/**
 * Chip label at DescriptionFontSize with DescriptionLineHeight; its Text call matches
 * OfferMediumDescriptionText, so the two render identically for the same arguments.
 */
@Composable
fun OfferMediumChipText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.CardText,
    singleLine: Boolean = false,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = AppDimens.DescriptionFontSize,
        textAlign = textAlign,
        overflow = if (singleLine) TextOverflow.b() else TextOverflow.a(),
        maxLines = if (singleLine) 1 else Int.MAX_VALUE,
        onTextLayout = onTextLayout,
        style = TextStyle.Base.copy(lineHeight = AppDimens.DescriptionLineHeight),
    )
}

/**
 * Long description with no singleLine option and no maxLines, so Text's default limit applies and
 * the text wraps over as many lines as it needs; the default color is LongDescription instead of
 * CardText.
 */
@Composable
fun InfoCardLongDescriptionType2Text(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.LongDescription,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = AppDimens.SecondaryTitleFontSize,
        textAlign = textAlign,
        onTextLayout = onTextLayout,
        style = TextStyle.Base.copy(lineHeight = AppDimens.TitleLineHeight),
    )
}

/**
 * Type 4 card title; see InfoCardTitleType2Text for the identical styling.
 */
@Composable
fun InfoCardType4TitleText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.CardText,
    singleLine: Boolean = false,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = AppDimens.SecondaryTitleFontSize,
        textAlign = textAlign,
        overflow = if (singleLine) TextOverflow.b() else TextOverflow.a(),
        maxLines = if (singleLine) 1 else Int.MAX_VALUE,
        onTextLayout = onTextLayout,
        style = TextStyle.Base.copy(lineHeight = AppDimens.TitleLineHeight),
    )
}

/**
 * Description counterpart of OfferMediumChipText with the same size, line height and singleLine
 * behaviour.
 */
@Composable
fun OfferMediumDescriptionText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.CardText,
    singleLine: Boolean = false,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = AppDimens.DescriptionFontSize,
        textAlign = textAlign,
        overflow = if (singleLine) TextOverflow.b() else TextOverflow.a(),
        maxLines = if (singleLine) 1 else Int.MAX_VALUE,
        onTextLayout = onTextLayout,
        style = TextStyle.Base.copy(lineHeight = AppDimens.DescriptionLineHeight),
    )
}

/**
 * Single-line label whose size and line height come from ProfileInitials dimensions. They are set
 * inside the style copy, not through Text's fontSize argument, which is left unspecified so the
 * style value is the one used. maxLines is fixed at 1 with no overflow argument, so Text's default
 * overflow applies when the string is too long.
 */
@Composable
fun ProfileImageText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.a(),
) {
    // The caller's modifier goes through SizeKt.G and then SizeKt.C before reaching Text; the same
    // two-step chain is repeated in the other profile and user-info texts.
    Text(
        text = text,
        modifier = SizeKt.C(SizeKt.G(modifier, null, false, 3, null), null, false, 3, null),
        color = color,
        textAlign = TextAlign.a(),
        maxLines = 1,
        style = TextStyle.Base.copy(
            fontSize = AppDimens.ProfileInitialsFontSize,
            lineHeight = AppDimens.ProfileInitialsLineHeight,
        ),
    )
}

/**
 * Card title at CardTitleFontSize like InfoCardTitleText, but with DescriptionLineHeight instead
 * of BodyLineHeight, which only changes the vertical spacing between wrapped lines.
 */
@Composable
fun InfoCardTitleTextType3(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.CardText,
    singleLine: Boolean = false,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = AppDimens.CardTitleFontSize,
        textAlign = textAlign,
        overflow = if (singleLine) TextOverflow.b() else TextOverflow.a(),
        maxLines = if (singleLine) 1 else Int.MAX_VALUE,
        onTextLayout = onTextLayout,
        style = TextStyle.Base.copy(lineHeight = AppDimens.DescriptionLineHeight),
    )
}

/**
 * Body-size item text with BodyLineHeight; ItemTextInfoClickableText uses the same size and
 * spacing, so the two line up when shown together.
 */
@Composable
fun ItemTextInfoText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.CardText,
    singleLine: Boolean = false,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = AppDimens.BodyFontSize,
        textAlign = textAlign,
        overflow = if (singleLine) TextOverflow.b() else TextOverflow.a(),
        maxLines = if (singleLine) 1 else Int.MAX_VALUE,
        onTextLayout = onTextLayout,
        style = TextStyle.Base.copy(lineHeight = AppDimens.BodyLineHeight),
    )
}

/**
 * Ad label using the AdLabel font size and line height, with the usual singleLine switch between
 * one line with TextOverflow.b() and unlimited lines with TextOverflow.a().
 */
@Composable
fun OfferMediumAdLabelText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.CardText,
    singleLine: Boolean = false,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = AppDimens.AdLabelFontSize,
        textAlign = textAlign,
        overflow = if (singleLine) TextOverflow.b() else TextOverflow.a(),
        maxLines = if (singleLine) 1 else Int.MAX_VALUE,
        onTextLayout = onTextLayout,
        style = TextStyle.Base.copy(lineHeight = AppDimens.AdLabelLineHeight),
    )
}

/**
 * Long description on the Accent style at body size; like the other long-description variants it
 * has no line limit or overflow setting.
 */
@Composable
fun InfoCardLongDescriptionText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.LongDescription,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = AppDimens.BodyFontSize,
        textAlign = textAlign,
        onTextLayout = onTextLayout,
        style = TextStyle.Accent.copy(lineHeight = AppDimens.BodyLineHeight),
    )
}

/**
 * Ad description using the AdDescription dimensions, otherwise following the same parameter
 * pattern as OfferMediumAdLabelText.
 */
@Composable
fun OfferMediumAdTextDescription(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.CardText,
    singleLine: Boolean = false,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = AppDimens.AdDescriptionFontSize,
        textAlign = textAlign,
        overflow = if (singleLine) TextOverflow.b() else TextOverflow.a(),
        maxLines = if (singleLine) 1 else Int.MAX_VALUE,
        onTextLayout = onTextLayout,
        style = TextStyle.Base.copy(lineHeight = AppDimens.AdDescriptionLineHeight),
    )
}

/**
 * Despite the description role it uses CardTitleFontSize with BodyLineHeight, with no line limit.
 */
@Composable
fun InfoCardLongType4DescriptionText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.LongDescription,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = AppDimens.CardTitleFontSize,
        textAlign = textAlign,
        onTextLayout = onTextLayout,
        style = TextStyle.Base.copy(lineHeight = AppDimens.BodyLineHeight),
    )
}

/**
 * Body-size phone text with the modifier passed through SizeKt.E. No textAlign is given, so the
 * style's alignment applies.
 */
@Composable
fun PhoneBlockPhoneText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.ButtonText,
) {
    Text(
        text = text,
        modifier = SizeKt.E(modifier, null, false, 3, null),
        color = color,
        fontSize = AppDimens.BodyFontSize,
        style = TextStyle.Base.copy(lineHeight = AppDimens.BodyLineHeight),
    )
}

/**
 * The color is fixed to PrimaryText and is not a parameter, so callers cannot recolor this text;
 * changing the color means adding a parameter here.
 */
@Composable
fun InfoCardValueText(
    text: String,
    modifier: Modifier = Modifier,
    singleLine: Boolean = false,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    Text(
        text = text,
        modifier = SizeKt.E(modifier, null, false, 3, null),
        color = Color.PrimaryText,
        fontSize = AppDimens.ValueFontSize,
        overflow = if (singleLine) TextOverflow.b() else TextOverflow.a(),
        maxLines = if (singleLine) 1 else Int.MAX_VALUE,
        onTextLayout = onTextLayout,
        style = TextStyle.Accent.copy(lineHeight = AppDimens.ValueLineHeight),
    )
}

/**
 * Accent style with only fontSize overridden; the line height stays whatever TextStyle.Accent
 * defines.
 */
@Composable
fun ListSectionTitle(
    text: String,
    modifier: Modifier = Modifier,
    // White in the dark theme, black otherwise
    color: Color = Color(if (isDarkTheme()) 0xFFFFFFFF else 0xFF000000),
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = AppDimens.ValueFontSize,
        style = TextStyle.Accent,
    )
}

/**
 * Button label at SecondaryTitleFontSize with TitleLineHeight; the modifier is passed unchanged.
 */
@Composable
fun ItemDataButtonBlockText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.ButtonText,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = AppDimens.SecondaryTitleFontSize,
        style = TextStyle.Base.copy(lineHeight = AppDimens.TitleLineHeight),
    )
}

/**
 * Unlike most variants, textAlign is non-nullable with TextAlign.a() as default, so an alignment
 * is always passed. fontSize is an argument that defaults to CardTitleFontSize, and an explicit
 * value replaces it through Text's fontSize parameter.
 */
@Composable
fun UserInfoType2Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.a(),
    textAlign: TextAlign = TextAlign.a(),
    fontSize: TextUnit = AppDimens.CardTitleFontSize,
) {
    Text(
        text = text,
        modifier = SizeKt.C(SizeKt.G(modifier, null, false, 3, null), null, false, 3, null),
        color = color,
        fontSize = fontSize,
        textAlign = textAlign,
        style = TextStyle.Accent.copy(lineHeight = AppDimens.BodyLineHeight),
    )
}

/**
 * The caller may choose overflow, but no maxLines is set, so the overflow setting is forwarded
 * without any line limit of its own.
 */
@Composable
fun ErrorTitleText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.a(),
    overflow: TextOverflow = TextOverflow.a(),
    color: Color = Color.PrimaryText,
) {
    Text(
        text = text,
        modifier = SizeKt.E(modifier, null, false, 3, null),
        color = color,
        fontSize = AppDimens.TitleFontSize,
        textAlign = textAlign,
        overflow = overflow,
        style = TextStyle.Base.copy(lineHeight = AppDimens.TitleLineHeight),
    )
}

/**
 * Fixed color, fixed size and fixed alignment; the only inputs are the string and the modifier,
 * which goes through the SizeKt.G then SizeKt.C chain.
 */
@Composable
fun UserInfoDataBlockText(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = SizeKt.C(SizeKt.G(modifier, null, false, 3, null), null, false, 3, null),
        color = Color.PrimaryText,
        fontSize = AppDimens.UserInfoDataBlockFontSize,
        textAlign = TextAlign.a(),
        style = TextStyle.Accent,
    )
}

/**
 * The default color is picked from isDarkTheme() each time the caller leaves color out, so it
 * follows the theme at that moment. overflow and onTextLayout are forwarded without a maxLines
 * limit.
 */
@Composable
fun ErrorDescriptionText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.a(),
    // Lighter grey in the dark theme
    color: Color = Color(if (isDarkTheme()) 0xFF8F8F8F else 0xFF838383),
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    Text(
        text = text,
        modifier = SizeKt.E(modifier, null, false, 3, null),
        color = color,
        fontSize = AppDimens.DescriptionFontSize,
        textAlign = textAlign,
        overflow = overflow,
        onTextLayout = onTextLayout,
        style = TextStyle.Base.copy(lineHeight = AppDimens.DescriptionLineHeight),
    )
}

/**
 * Accent style with the UserInfoData font size and line height; a null textAlign defers to the
 * style.
 */
@Composable
fun UserInfoDataType2BlockText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.PrimaryText,
    textAlign: TextAlign? = null,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = AppDimens.UserInfoDataFontSize,
        textAlign = textAlign,
        style = TextStyle.Accent.copy(lineHeight = AppDimens.UserInfoDataLineHeight),
    )
}

/**
 * Uses TextStyle.Base unchanged, with no font size or line height override, plus fixed PrimaryText
 * color and TextAlign.a().
 */
@Composable
fun HotKeyText(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = SizeKt.C(SizeKt.G(modifier, null, false, 3, null), null, false, 3, null),
        color = Color.PrimaryText,
        textAlign = TextAlign.a(),
        style = TextStyle.Base,
    )
}

/**
 * The default alignment is TextAlign.d(), unlike the TextAlign.a() default used by most of the
 * other variants.
 */
@Composable
fun DsDescriptionText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.d(),
) {
    // After the SizeKt.G and SizeKt.C chain, the modifier is passed to PaddingKt.l with the
    // horizontal and vertical description padding values, each given twice in alternating order.
    // The color is a fixed literal, not a parameter.
    Text(
        text = text,
        modifier = PaddingKt.l(
            SizeKt.C(SizeKt.G(modifier, null, false, 3, null), null, false, 3, null),
            AppDimens.DescriptionHorizontalPadding,
            AppDimens.DescriptionVerticalPadding,
            AppDimens.DescriptionHorizontalPadding,
            AppDimens.DescriptionVerticalPadding,
        ),
        color = Color(0x88080808),
        fontSize = AppDimens.TitleFontSize,
        textAlign = textAlign,
        style = TextStyle.Base,
    )
}

/**
 * Like ProfileImageText but with a caller-settable fontSize (default TitleFontSize) placed in the
 * style copy together with TitleLineHeight; it also stays at one line.
 */
@Composable
fun ProfileImageEcomText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.a(),
    fontSize: TextUnit = AppDimens.TitleFontSize,
) {
    Text(
        text = text,
        modifier = SizeKt.C(SizeKt.G(modifier, null, false, 3, null), null, false, 3, null),
        color = color,
        textAlign = TextAlign.a(),
        maxLines = 1,
        style = TextStyle.Base.copy(fontSize = fontSize, lineHeight = AppDimens.TitleLineHeight),
    )
}

/**
 * Title-size text on the plain Base style, so the line height is whatever Base defines; color and
 * alignment can be overridden.
 */
@Composable
fun UserInfoPhoneText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.a(),
    textAlign: TextAlign = TextAlign.a(),
) {
    Text(
        text = text,
        modifier = SizeKt.C(SizeKt.G(modifier, null, false, 3, null), null, false, 3, null),
        color = color,
        fontSize = AppDimens.TitleFontSize,
        textAlign = textAlign,
        style = TextStyle.Base,
    )
}

/**
 * Like UserInfoPhoneText but on the Accent style with BodyLineHeight and a fontSize argument that
 * defaults to SecondaryTitleFontSize.
 */
@Composable
fun UserInfoPhoneEcomText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.a(),
    textAlign: TextAlign = TextAlign.a(),
    fontSize: TextUnit = AppDimens.SecondaryTitleFontSize,
) {
    Text(
        text = text,
        modifier = SizeKt.C(SizeKt.G(modifier, null, false, 3, null), null, false, 3, null),
        color = color,
        fontSize = fontSize,
        textAlign = textAlign,
        style = TextStyle.Accent.copy(lineHeight = AppDimens.BodyLineHeight),
    )
}

/**
 * Same size and line height defaults as UserInfoPhoneEcomText, but the modifier is passed
 * unchanged and textAlign may be null.
 */
@Composable
fun UserInfoDataEcomBlockText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.PrimaryText,
    textAlign: TextAlign? = null,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = AppDimens.SecondaryTitleFontSize,
        textAlign = textAlign,
        style = TextStyle.Accent.copy(lineHeight = AppDimens.BodyLineHeight),
    )
}

/**
 * Description-size text with the standard singleLine mapping. It has no textAlign parameter, so
 * alignment always comes from the Base style.
 */
@Composable
fun InfoCardDescriptionText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.PrimaryText,
    singleLine: Boolean = false,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = AppDimens.DescriptionFontSize,
        overflow = if (singleLine) TextOverflow.b() else TextOverflow.a(),
        maxLines = if (singleLine) 1 else Int.MAX_VALUE,
        onTextLayout = onTextLayout,
        style = TextStyle.Base.copy(lineHeight = AppDimens.DescriptionLineHeight),
    )
}

/**
 * Takes no color, size or alignment arguments; it is fixed to SecondaryText, TextAlign.a() and the
 * unmodified Accent style.
 */
@Composable
fun BrowserHeaderText(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        color = Color.SecondaryText,
        textAlign = TextAlign.a(),
        style = TextStyle.Accent,
    )
}

/**
 * fontSize is a parameter applied through the style copy along with BodyLineHeight, and the
 * default color is Color.j().
 */
@Composable
fun ErrorScreenButtonTextType1(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.j(),
    fontSize: TextUnit = AppDimens.BodyFontSize,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = TextAlign.a(),
        style = TextStyle.Base.copy(fontSize = fontSize, lineHeight = AppDimens.BodyLineHeight),
    )
}

/**
 * Same defaults as ErrorScreenButtonTextType1 but on the unmodified Accent style, so neither font
 * size nor line height can be set by the caller.
 */
@Composable
fun ErrorScreenButtonTextType2(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.j(),
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = TextAlign.a(),
        style = TextStyle.Accent,
    )
}

/**
 * Takes an AnnotatedString so spans can carry their own styling. ClickableText has no separate
 * color or fontSize arguments, so both are folded into the style copy. onClick receives the
 * character offset that was tapped, which the caller can match against annotation ranges in the
 * string.
 */
@Composable
fun ItemTextInfoClickableText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.CardText,
    singleLine: Boolean = false,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onClick: (Int) -> Unit = {},
) {
    // The singleLine flag maps exactly as in ItemTextInfoText: true gives maxLines = 1 with
    // TextOverflow.b(), false gives Int.MAX_VALUE with TextOverflow.a().
    ClickableText(
        text = text,
        modifier = modifier,
        style = TextStyle.Base.copy(
            color = color,
            fontSize = AppDimens.BodyFontSize,
            lineHeight = AppDimens.BodyLineHeight,
        ),
        overflow = if (singleLine) TextOverflow.b() else TextOverflow.a(),
        maxLines = if (singleLine) 1 else Int.MAX_VALUE,
        onTextLayout = onTextLayout,
        onClick = onClick,
    )
}
