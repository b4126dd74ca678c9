/*
 * Supplies the app's Jetpack Compose text styles: a Material 3 Typography built once when the
 * class loads, plus composable getters that each build a new TextStyle on every call. Three parent
 * getters set a shared color from FmComposeColors.getFontRegular, one of three FmFontFamilies
 * families, and v_2.f(0) in the letterSpacing slot. Every other getter takes a parent, or another
 * derived getter, and passes its result to J along with a small TextStyle that fills only the
 * color, fontSize, lineHeight or platformStyle slots. Chains go at most three getters deep
 * (getTextSSemibold14White, getTextSSemibold14Black, getParentSemibold), so a change to a parent
 * reaches every style built on it.
 */
package ui.theme;

import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.PlatformTextStyle;
import androidx.compose.ui.text.TextStyle;

import x0.v_2;

/**
 * Holds no mutable state: INSTANCE and typography are each assigned once during class
 * initialization, and every getter builds its result from scratch.
 */
public final class TypographyFM {
    public static final int $stable = 0;

    /**
     * Single shared instance through which callers reach the composable getters.
     */
    public static final TypographyFM INSTANCE = new TypographyFM();

    /**
     * Built once in the static block and shared by every caller of getTypography. The fifteen
     * arguments follow the Material 3 Typography constructor's positional order, display through
     * headline, title, body and label, each large to small. Each one passes a BaseTypography
     * default style to TextStyle.c, with getRegularFont() as the only value other than the mask.
     * Reordering these lines therefore moves styles between roles.
     */
    public static final Typography typography;

    static {
        // Material default styles, each copied with the regular font family (mask leaves only fontFamily set)
        typography = new Typography(
                TextStyle.c(BaseTypography.getDefaultTypography().d(), 0L, 0L, null, null, null, FmFontFamilies.INSTANCE.getRegularFont(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null),
                TextStyle.c(BaseTypography.getDefaultTypography().e(), 0L, 0L, null, null, null, FmFontFamilies.INSTANCE.getRegularFont(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null),
                TextStyle.c(BaseTypography.getDefaultTypography().f(), 0L, 0L, null, null, null, FmFontFamilies.INSTANCE.getRegularFont(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null),
                TextStyle.c(BaseTypography.getDefaultTypography().g(), 0L, 0L, null, null, null, FmFontFamilies.INSTANCE.getRegularFont(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null),
                TextStyle.c(BaseTypography.getDefaultTypography().h(), 0L, 0L, null, null, null, FmFontFamilies.INSTANCE.getRegularFont(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null),
                TextStyle.c(BaseTypography.getDefaultTypography().i(), 0L, 0L, null, null, null, FmFontFamilies.INSTANCE.getRegularFont(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null),
                TextStyle.c(BaseTypography.getDefaultTypography().m(), 0L, 0L, null, null, null, FmFontFamilies.INSTANCE.getRegularFont(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null),
                TextStyle.c(BaseTypography.getDefaultTypography().n(), 0L, 0L, null, null, null, FmFontFamilies.INSTANCE.getRegularFont(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null),
                TextStyle.c(BaseTypography.getDefaultTypography().o(), 0L, 0L, null, null, null, FmFontFamilies.INSTANCE.getRegularFont(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null),
                TextStyle.c(BaseTypography.getDefaultTypography().a(), 0L, 0L, null, null, null, FmFontFamilies.INSTANCE.getRegularFont(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null),
                TextStyle.c(BaseTypography.getDefaultTypography().b(), 0L, 0L, null, null, null, FmFontFamilies.INSTANCE.getRegularFont(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null),
                TextStyle.c(BaseTypography.getDefaultTypography().c(), 0L, 0L, null, null, null, FmFontFamilies.INSTANCE.getRegularFont(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null),
                TextStyle.c(BaseTypography.getDefaultTypography().j(), 0L, 0L, null, null, null, FmFontFamilies.INSTANCE.getRegularFont(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null),
                TextStyle.c(BaseTypography.getDefaultTypography().k(), 0L, 0L, null, null, null, FmFontFamilies.INSTANCE.getRegularFont(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null),
                TextStyle.c(BaseTypography.getDefaultTypography().l(), 0L, 0L, null, null, null, FmFontFamilies.INSTANCE.getRegularFont(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null));
    }

    /**
     * Base for the two bold styles, getTextBold10White and getTextBold14Black. It fills only the
     * color slot (FmComposeColors.getFontRegular), the fontFamily slot (getBoldFont) and the
     * letterSpacing slot (v_2.f(0)). It sets no fontSize or lineHeight, so each style built on it
     * supplies its own size in the overlay it passes to J.
     */
    public final TextStyle getParentBold(Composer composer, int i) {
        // Z and T are paired in every getter: Z runs first and T runs last, just before the
        // return, and no return path skips T. Any new branch or early return must keep that
        // pairing. The integer given to Z is the same one given to traceEventStart below.
        composer.Z(179270620);
        // The start and end trace calls each check isTraceInProgress on their own, so when tracing
        // is off neither runs and the built style is the same either way.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(179270620, i, -1, "example.app.common.api.ui.compose.theme.TypographyFM.<get-parentBold> (TypographyFM.kt:44)");
        }
        // The color slot takes getFontRegular(composer, 6), the fontFamily slot takes the bold
        // family, and letterSpacing is v_2.f(0); every other slot keeps its default.
        TextStyle textStyle = new TextStyle(FmComposeColors.INSTANCE.getFontRegular(composer, 6), 0L, null, null, null, FmFontFamilies.INSTANCE.getBoldFont(), null, v_2.f(0), null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777054, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.T();
        return textStyle;
    }

    /**
     * Built exactly like getParentBold but with getRegularFont. Six getters build on it directly:
     * LRegular18, MRegular16Black, SRegular12Grey, SRegular14Black, SRegular14Grey and
     * XSRegular10Grey. getTextMRegular16Grey reaches it through getTextMRegular16Black.
     */
    public final TextStyle getParentRegular(Composer composer, int i) {
        composer.Z(-1320700958);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1320700958, i, -1, "example.app.common.api.ui.compose.theme.TypographyFM.<get-parentRegular> (TypographyFM.kt:32)");
        }
        // The same color and letterSpacing values as the bold parent, so the three parents differ
        // only in their fontFamily slot.
        TextStyle textStyle = new TextStyle(FmComposeColors.INSTANCE.getFontRegular(composer, 6), 0L, null, null, null, FmFontFamilies.INSTANCE.getRegularFont(), null, v_2.f(0), null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777054, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.T();
        return textStyle;
    }

    /**
     * Semibold base, but its family comes from getMediumFont. Four getters build on it directly:
     * Heading4Semibold18Black, Heading5Semibold16Black, MSemibold16Black and SSemibold14Black.
     */
    public final TextStyle getParentSemibold(Composer composer, int i) {
        composer.Z(510830748);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(510830748, i, -1, "example.app.common.api.ui.compose.theme.TypographyFM.<get-parentSemibold> (TypographyFM.kt:38)");
        }
        // Only the fontFamily argument differs from the other two parents.
        TextStyle textStyle = new TextStyle(FmComposeColors.INSTANCE.getFontRegular(composer, 6), 0L, null, null, null, FmFontFamilies.INSTANCE.getMediumFont(), null, v_2.f(0), null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777054, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.T();
        return textStyle;
    }

    /**
     * Adds getWhiteEver as the color and v_2.f(10) as the fontSize on top of getParentBold.
     * Neither the parent nor this overlay fills the lineHeight slot.
     */
    public final TextStyle getTextBold10White(Composer composer, int i) {
        composer.Z(1291419670);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1291419670, i, -1, "example.app.common.api.ui.compose.theme.TypographyFM.<get-TextBold10White> (TypographyFM.kt:92)");
        }
        // Only i & 0xe is forwarded to the parent, which keeps bits 1 to 3 of i. For example, i =
        // 0x37 (binary 110111) becomes 0x6 (binary 110).
        TextStyle style = getParentBold(composer, i & 0xe).J(new TextStyle(FmComposeColors.INSTANCE.getWhiteEver(composer, 6), v_2.f(10), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777212, null));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.T();
        return style;
    }

    /**
     * The only getter that fills the platformStyle slot, with new PlatformTextStyle(false), which
     * turns off includeFontPadding. Its overlay also sets both fontSize and lineHeight to
     * v_2.f(14). It gives no color of its own, so the color comes from getParentBold.
     */
    public final TextStyle getTextBold14Black(Composer composer, int i) {
        composer.Z(1442777586);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1442777586, i, -1, "example.app.common.api.ui.compose.theme.TypographyFM.<get-TextBold14Black> (TypographyFM.kt:99)");
        }
        // The overlay fills fontSize, lineHeight and platformStyle. Dropping the PlatformTextStyle
        // argument would make this style's padding differ from the parent's.
        TextStyle style = getParentBold(composer, i & 0xe).J(new TextStyle(0L, v_2.f(14), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, v_2.f(14), null, new PlatformTextStyle(false), null, 0, 0, null, 16121853, null));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.T();
        return style;
    }

    /**
     * Semibold parent plus a fontSize of v_2.f(18). The overlay has no color or lineHeight, so the
     * color is the parent's getFontRegular value.
     */
    public final TextStyle getTextHeading4Semibold18Black(Composer composer, int i) {
        composer.Z(-1575572102);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1575572102, i, -1, "example.app.common.api.ui.compose.theme.TypographyFM.<get-TextHeading4Semibold18Black> (TypographyFM.kt:71)");
        }
        // The overlay fills only the fontSize slot, the same as getTextLRegular18Black does on the
        // regular parent.
        TextStyle style = getParentSemibold(composer, i & 0xe).J(new TextStyle(0L, v_2.f(18), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777213, null));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.T();
        return style;
    }

    /**
     * Built with exactly the same parent and overlay as getTextMSemibold16Black, so the two
     * currently give equal styles but must be edited separately.
     */
    public final TextStyle getTextHeading5Semibold16Black(Composer composer, int i) {
        composer.Z(606596856);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(606596856, i, -1, "example.app.common.api.ui.compose.theme.TypographyFM.<get-TextHeading5Semibold16Black> (TypographyFM.kt:72)");
        }
        // Only fontSize v_2.f(16) is set on top of getParentSemibold.
        TextStyle style = getParentSemibold(composer, i & 0xe).J(new TextStyle(0L, v_2.f(16), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777213, null));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.T();
        return style;
    }

    /**
     * Regular parent plus a fontSize of v_2.f(18). Unlike the other regular styles, it sets no
     * lineHeight.
     */
    public final TextStyle getTextLRegular18Black(Composer composer, int i) {
        composer.Z(222254608);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(222254608, i, -1, "example.app.common.api.ui.compose.theme.TypographyFM.<get-TextLRegular18Black> (TypographyFM.kt:50)");
        }
        // The overlay's only non-default slot is fontSize.
        TextStyle style = getParentRegular(composer, i & 0xe).J(new TextStyle(0L, v_2.f(18), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777213, null));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.T();
        return style;
    }

    /**
     * Regular parent with fontSize v_2.f(16) and lineHeight v_2.f(19). getTextMRegular16Grey is
     * built from this result, so changing size or line height here changes that style too.
     */
    public final TextStyle getTextMRegular16Black(Composer composer, int i) {
        composer.Z(2067380554);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2067380554, i, -1, "example.app.common.api.ui.compose.theme.TypographyFM.<get-TextMRegular16Black> (TypographyFM.kt:57)");
        }
        // fontSize and lineHeight are filled and the color slot stays at its default, so the text
        // keeps the parent's getFontRegular color.
        TextStyle style = getParentRegular(composer, i & 0xe).J(new TextStyle(0L, v_2.f(16), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, v_2.f(19), null, null, null, 0, 0, null, 16646141, null));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.T();
        return style;
    }

    /**
     * Built from getTextMRegular16Black rather than a parent, so it takes that style's v_2.f(16)
     * size and v_2.f(19) line height. Its own overlay supplies only the grey color.
     */
    public final TextStyle getTextMRegular16Grey(Composer composer, int i) {
        composer.Z(-61335300);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-61335300, i, -1, "example.app.common.api.ui.compose.theme.TypographyFM.<get-TextMRegular16Grey> (TypographyFM.kt:63)");
        }
        // The overlay fills just the color slot with getGreyColor. Every other value comes through
        // getTextMRegular16Black and getParentRegular.
        TextStyle style = getTextMRegular16Black(composer, i & 0xe).J(new TextStyle(FmComposeColors.INSTANCE.getGreyColor(composer, 6), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.T();
        return style;
    }

    /**
     * Same construction as getTextHeading5Semibold16Black: semibold parent plus fontSize
     * v_2.f(16), with no lineHeight.
     */
    public final TextStyle getTextMSemibold16Black(Composer composer, int i) {
        composer.Z(1864225756);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1864225756, i, -1, "example.app.common.api.ui.compose.theme.TypographyFM.<get-TextMSemibold16Black> (TypographyFM.kt:76)");
        }
        // The overlay's only non-default slot is fontSize.
        TextStyle style = getParentSemibold(composer, i & 0xe).J(new TextStyle(0L, v_2.f(16), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777213, null));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.T();
        return style;
    }

    /**
     * Sets the grey color, fontSize v_2.f(12) and lineHeight v_2.f(16) in one overlay applied
     * directly to getParentRegular.
     */
    public final TextStyle getTextSRegular12Grey(Composer composer, int i) {
        composer.Z(264008124);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(264008124, i, -1, "example.app.common.api.ui.compose.theme.TypographyFM.<get-TextSRegular12Grey> (TypographyFM.kt:66)");
        }
        // The color, fontSize and lineHeight slots are all filled in this single overlay.
        TextStyle style = getParentRegular(composer, i & 0xe).J(new TextStyle(FmComposeColors.INSTANCE.getGreyColor(composer, 6), v_2.f(12), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, v_2.f(16), null, null, null, 0, 0, null, 16646140, null));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.T();
        return style;
    }

    /**
     * Regular parent with fontSize v_2.f(14) and lineHeight v_2.f(18), keeping the parent's color.
     */
    public final TextStyle getTextSRegular14Black(Composer composer, int i) {
        composer.Z(249241274);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(249241274, i, -1, "example.app.common.api.ui.compose.theme.TypographyFM.<get-TextSRegular14Black> (TypographyFM.kt:64)");
        }
        // fontSize and lineHeight are set here, and color is left to the parent.
        TextStyle style = getParentRegular(composer, i & 0xe).J(new TextStyle(0L, v_2.f(14), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, v_2.f(18), null, null, null, 0, 0, null, 16646141, null));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.T();
        return style;
    }

    /**
     * Has the same size and line height as getTextSRegular14Black but is built independently from
     * getParentRegular. Edits to the Black variant do not reach it.
     */
    public final TextStyle getTextSRegular14Grey(Composer composer, int i) {
        composer.Z(-1165191172);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1165191172, i, -1, "example.app.common.api.ui.compose.theme.TypographyFM.<get-TextSRegular14Grey> (TypographyFM.kt:65)");
        }
        // The grey color, fontSize v_2.f(14) and lineHeight v_2.f(18) are all given in one
        // overlay.
        TextStyle style = getParentRegular(composer, i & 0xe).J(new TextStyle(FmComposeColors.INSTANCE.getGreyColor(composer, 6), v_2.f(14), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, v_2.f(18), null, null, null, 0, 0, null, 16646140, null));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.T();
        return style;
    }

    /**
     * Semibold parent with fontSize v_2.f(14) and lineHeight v_2.f(16). It also serves as the base
     * for getTextSSemibold14White.
     */
    public final TextStyle getTextSSemibold14Black(Composer composer, int i) {
        composer.Z(1989785692);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1989785692, i, -1, "example.app.common.api.ui.compose.theme.TypographyFM.<get-TextSSemibold14Black> (TypographyFM.kt:83)");
        }
        // fontSize and lineHeight are set, and the color stays the parent's getFontRegular value.
        TextStyle style = getParentSemibold(composer, i & 0xe).J(new TextStyle(0L, v_2.f(14), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, v_2.f(16), null, null, null, 0, 0, null, 16646141, null));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.T();
        return style;
    }

    /**
     * The third level of a chain: getParentSemibold, then getTextSSemibold14Black, then this
     * overlay. Only the color changes, to getWhiteEver.
     */
    public final TextStyle getTextSSemibold14White(Composer composer, int i) {
        composer.Z(-1289111268);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1289111268, i, -1, "example.app.common.api.ui.compose.theme.TypographyFM.<get-TextSSemibold14White> (TypographyFM.kt:89)");
        }
        // The overlay fills only the color slot. The size, line height and medium family all come
        // from getTextSSemibold14Black.
        TextStyle style = getTextSSemibold14Black(composer, i & 0xe).J(new TextStyle(FmComposeColors.INSTANCE.getWhiteEver(composer, 6), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.T();
        return style;
    }

    /**
     * Smallest style: grey color, fontSize v_2.f(10) and lineHeight v_2.f(12), applied directly to
     * getParentRegular.
     */
    public final TextStyle getTextXSRegular10Grey(Composer composer, int i) {
        composer.Z(1291708706);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1291708706, i, -1, "example.app.common.api.ui.compose.theme.TypographyFM.<get-TextXSRegular10Grey> (TypographyFM.kt:67)");
        }
        // The color, fontSize and lineHeight slots are filled in one overlay, as in
        // getTextSRegular12Grey.
        TextStyle style = getParentRegular(composer, i & 0xe).J(new TextStyle(FmComposeColors.INSTANCE.getGreyColor(composer, 6), v_2.f(10), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, v_2.f(12), null, null, null, 0, 0, null, 16646140, null));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.T();
        return style;
    }

    /**
     * Takes no Composer and returns the same static Typography instance on every call.
     */
    public final Typography getTypography() {
        return typography;
    }
}
