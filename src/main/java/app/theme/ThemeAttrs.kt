/*
 * Turns color lookups into ARGB ints or ColorStateLists for a given Context, by two routes. The
 * numbered themeColor getters pass a ColorRes theme attribute to the two private helpers, which
 * resolve it through that context's theme, so the answer follows whatever theme the context
 * carries. The named getters further down never touch a theme attribute and instead load a fixed
 * R.color id through ContextCompat. Nothing is cached, so every call does a fresh lookup. Many
 * differently named getters share one resource, so editing that resource recolors all of them at
 * once.
 */
package app.theme

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import androidx.core.content.ContextCompat
import ru.dalsania.privafen.R

/**
 * Resolves the app's theme color attributes against the given context.
 */
object ThemeAttrs {
    /**
     * Each themeColor getter is a one-line delegate to getColor with its own ColorRes attribute.
     * Pass a context that carries the wanted theme, such as an Activity. The application context
     * may hold a different theme and so give a different color for the same attribute.
     */
    fun themeColor32(context: Context): Int = getColor(context, ColorRes.attr32)
    fun themeColor33(context: Context): Int = getColor(context, ColorRes.attr33)
    fun themeColor34(context: Context): Int = getColor(context, ColorRes.attr34)
    fun themeColor35(context: Context): Int = getColor(context, ColorRes.attr35)
    fun themeColor36(context: Context): Int = getColor(context, ColorRes.attr36)
    fun themeColor37(context: Context): Int = getColor(context, ColorRes.attr37)
    fun themeColor38(context: Context): Int = getColor(context, ColorRes.attr38)
    fun themeColor39(context: Context): Int = getColor(context, ColorRes.attr39)
    fun themeColor40(context: Context): Int = getColor(context, ColorRes.attr40)
    fun themeColor41(context: Context): Int = getColor(context, ColorRes.attr41)
    fun themeColor42(context: Context): Int = getColor(context, ColorRes.attr42)
    /**
     * themeColor49 and themeColor48 resolve the same attributes as their b-suffixed twins further
     * down, so for one context each pair returns the same value.
     */
    fun themeColor49(context: Context): Int = getColor(context, ColorRes.attr49)
    fun themeColor48(context: Context): Int = getColor(context, ColorRes.attr48)
    fun themeColor45(context: Context): Int = getColor(context, ColorRes.attr45)
    fun themeColor46(context: Context): Int = getColor(context, ColorRes.attr46)
    fun themeColor47(context: Context): Int = getColor(context, ColorRes.attr47)
    fun themeColor49b(context: Context): Int = getColor(context, ColorRes.attr49)
    fun themeColor48b(context: Context): Int = getColor(context, ColorRes.attr48)
    fun themeColor51(context: Context): Int = getColor(context, ColorRes.attr51)
    fun themeColor52(context: Context): Int = getColor(context, ColorRes.attr52)
    fun themeColor53(context: Context): Int = getColor(context, ColorRes.attr53)
    fun themeColor54(context: Context): Int = getColor(context, ColorRes.attr54)
    fun themeColor55(context: Context): Int = getColor(context, ColorRes.attr55)
    fun themeColor56(context: Context): Int = getColor(context, ColorRes.attr56)
    fun themeColor57(context: Context): Int = getColor(context, ColorRes.attr57)
    fun themeColor58(context: Context): Int = getColor(context, ColorRes.attr58)
    /**
     * themeColor22 and themeColor5 come before themeColor1, but the order carries no meaning,
     * since each getter looks up its attribute on its own.
     */
    fun themeColor22(context: Context): Int = getColor(context, ColorRes.attr22)
    fun themeColor5(context: Context): Int = getColor(context, ColorRes.attr5)
    fun themeColor1(context: Context): Int = getColor(context, ColorRes.attr1)
    fun themeColor2(context: Context): Int = getColor(context, ColorRes.attr2)
    fun themeColor3(context: Context): Int = getColor(context, ColorRes.attr3)
    fun themeColor4(context: Context): Int = getColor(context, ColorRes.attr4)
    fun themeColor6(context: Context): Int = getColor(context, ColorRes.attr6)
    fun themeColor7(context: Context): Int = getColor(context, ColorRes.attr7)
    fun themeColor8(context: Context): Int = getColor(context, ColorRes.attr8)
    fun themeColor9(context: Context): Int = getColor(context, ColorRes.attr9)
    fun themeColor10(context: Context): Int = getColor(context, ColorRes.attr10)
    fun themeColor12(context: Context): Int = getColor(context, ColorRes.attr12)
    fun themeColor13(context: Context): Int = getColor(context, ColorRes.attr13)
    fun themeColor14(context: Context): Int = getColor(context, ColorRes.attr14)
    fun themeColor15(context: Context): Int = getColor(context, ColorRes.attr15)
    fun themeColor16(context: Context): Int = getColor(context, ColorRes.attr16)
    fun themeColor17(context: Context): Int = getColor(context, ColorRes.attr17)
    fun themeColor18(context: Context): Int = getColor(context, ColorRes.attr18)
    fun themeColor19(context: Context): Int = getColor(context, ColorRes.attr19)
    fun themeColor20(context: Context): Int = getColor(context, ColorRes.attr20)
    /**
     * These two return a ColorStateList instead of an int, so per-state colors survive when the
     * attribute points at a selector. If the attribute holds a single literal color, every state
     * gets that one color.
     */
    fun themeColorStateList24(context: Context): ColorStateList = getColorStateList(context, ColorRes.attr24)
    fun themeColorStateList25(context: Context): ColorStateList = getColorStateList(context, ColorRes.attr25)
    fun themeColor27(context: Context): Int = getColor(context, ColorRes.attr27)
    fun themeColor28(context: Context): Int = getColor(context, ColorRes.attr28)
    fun themeColor29(context: Context): Int = getColor(context, ColorRes.attr29)
    fun themeColor31(context: Context): Int = getColor(context, ColorRes.attr31)
    /**
     * themeColor59 to themeColor62 are plain int lookups through getColor like the rest, so a
     * missing attribute gives 0 rather than an exception.
     */
    fun themeColor59(context: Context): Int = getColor(context, ColorRes.attr59)
    fun themeColor60(context: Context): Int = getColor(context, ColorRes.attr60)
    fun themeColor61(context: Context): Int = getColor(context, ColorRes.attr61)
    fun themeColor62(context: Context): Int = getColor(context, ColorRes.attr62)

    /** Color the context's theme gives the attribute. */
    private fun getColor(context: Context, attr: Int): Int {
        // A fresh TypedValue per call keeps the helper free of shared state, and its fields start
        // at zero, which the next two lines rely on.
        val value = TypedValue()
        // resolveRefs = true follows references down to a final value. The Boolean result is
        // ignored: if the theme lacks the attribute, nothing is written, resourceId and data both
        // stay 0, and the method returns 0 (fully transparent black) with no error.
        context.theme.resolveAttribute(attr, value, true)
        // A nonzero resourceId means the attribute led to a color resource, which is loaded by id
        // so that a selector file still yields one color, its default. A color written inline in
        // the theme leaves resourceId at 0, so its ARGB value is read from data; for example, an
        // inline opaque red gives 0xFFFF0000.
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }

    /**
     * Does the same lookup as getColor, kept separate because it returns the whole state list
     * rather than one int.
     */
    private fun getColorStateList(context: Context, attr: Int): ColorStateList {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        // ContextCompat.getColorStateList is nullable, so requireNotNull turns a null into an
        // IllegalArgumentException right here. The else branch wraps data, so a missing attribute
        // gives a list whose every state is 0.
        return if (value.resourceId != 0) requireNotNull(ContextCompat.getColorStateList(context, value.resourceId))
        else ColorStateList.valueOf(value.data)
    }

    // Colors under the names the screens read them by, resolved from the color resources.
    fun accent(context: Context): Int = ContextCompat.getColor(context, R.color.colorAccent)
    /**
     * From here on each getter loads a fixed R.color id through ContextCompat.getColor, using the
     * context's resources. accent, accentColor and accentFixedColor therefore return identical
     * values, as do the many other getters naming colorAccent, so retinting colorAccent changes
     * all of them together.
     */
    fun accentColor(context: Context): Int = ContextCompat.getColor(context, R.color.colorAccent)
    fun accentFixedColor(context: Context): Int = ContextCompat.getColor(context, R.color.colorAccent)
    /**
     * The card getters here and below, such as achievementCardColor, cardColor and
     * getDefaultCardColor, read background_regular_default_default. selectedCardColor and
     * unlockedAchievementCardColor read background_regular_active instead.
     */
    fun achievementCardColor(context: Context): Int = ContextCompat.getColor(context, R.color.background_regular_default_default)
    fun attrNeutralActionMnemo4(context: Context): Int = ContextCompat.getColor(context, R.color.font_secondary)
    fun attrNotificatedGrey(context: Context): Int = ContextCompat.getColor(context, R.color.greyColor)
    /**
     * backgroundColor, colorBackground, getBackgroundColor, getPrimaryBackgroundColor and
     * getGradientColor all read background_primary_default. backgroundSecondaryColor and
     * getSecondaryBackgroundColor read background_base.
     */
    fun backgroundColor(context: Context): Int = ContextCompat.getColor(context, R.color.background_primary_default)
    fun backgroundSecondaryColor(context: Context): Int = ContextCompat.getColor(context, R.color.background_base)
    fun brandColorDarkDefault(context: Context): Int = ContextCompat.getColor(context, R.color.colorAccent)
    /**
     * buttonNormalColor, defaultButtonColor, getButtonTint and getOverButtonColor share
     * button_secondary_background.
     */
    fun buttonNormalColor(context: Context): Int = ContextCompat.getColor(context, R.color.button_secondary_background)
    fun cardBackgroundColor(context: Context): Int = ContextCompat.getColor(context, R.color.background_regular_default_default)
    fun cardColor(context: Context): Int = ContextCompat.getColor(context, R.color.background_regular_default_default)
    fun checkedIconColor(context: Context): Int = ContextCompat.getColor(context, R.color.colorAccent)
    fun chipTextColor(context: Context): Int = ContextCompat.getColor(context, R.color.font_secondary)
    fun clearTextColor(context: Context): Int = ContextCompat.getColor(context, R.color.font_secondary)
    fun colorA2(context: Context): Int = ContextCompat.getColor(context, R.color.colorAccent)
    fun colorAc2(context: Context): Int = ContextCompat.getColor(context, R.color.colorAccent)
    fun colorAc25(context: Context): Int = ContextCompat.getColor(context, R.color.colorAccent)
    /**
     * colorAc6 reads font_primary_default, not colorAccent like its colorAc neighbours. The same
     * resource backs darkTextColor, getTextColor, onSurfaceHigh, textColor and the other
     * primary-text getters.
     */
    fun colorAc6(context: Context): Int = ContextCompat.getColor(context, R.color.font_primary_default)
    fun colorBackground(context: Context): Int = ContextCompat.getColor(context, R.color.background_primary_default)
    fun colorBaseElement(context: Context): Int = ContextCompat.getColor(context, R.color.background_regular_default_default)
    /**
     * colorCa25 and colorCa26 both read font_secondary, the resource behind chipTextColor,
     * textColorSecondary and the other secondary-text getters, while colorCa3 reads white.
     */
    fun colorCa25(context: Context): Int = ContextCompat.getColor(context, R.color.font_secondary)
    fun colorCa26(context: Context): Int = ContextCompat.getColor(context, R.color.font_secondary)
    fun colorCa3(context: Context): Int = ContextCompat.getColor(context, R.color.white)
    fun colorPrimary(context: Context): Int = ContextCompat.getColor(context, R.color.colorAccent)
    fun darkTextColor(context: Context): Int = ContextCompat.getColor(context, R.color.font_primary_default)
    fun defaultButtonColor(context: Context): Int = ContextCompat.getColor(context, R.color.button_secondary_background)
    /**
     * Icon and inactive getters such as defaultIconColor, iconTint and uncheckedIconColor read
     * greyColor, whereas getInactiveTextColor reads font_secondary.
     */
    fun defaultIconColor(context: Context): Int = ContextCompat.getColor(context, R.color.greyColor)
    fun defaultTextColor(context: Context): Int = ContextCompat.getColor(context, R.color.font_primary_default)
    /**
     * The error text getters (errorTextColor, getErrorColor, getFontError and onSurfaceError) read
     * font_error. The error background getters, getErrorBackgroundColor and surfaceErrorBg, read
     * the separate red resource.
     */
    fun errorTextColor(context: Context): Int = ContextCompat.getColor(context, R.color.font_error)
    fun getAccentColor(context: Context): Int = ContextCompat.getColor(context, R.color.colorAccent)
    fun getAccentTextColor(context: Context): Int = ContextCompat.getColor(context, R.color.font_accent_default)
    fun getActiveColor(context: Context): Int = ContextCompat.getColor(context, R.color.colorAccent)
    fun getActiveDotColor(context: Context): Int = ContextCompat.getColor(context, R.color.colorAccent)
    fun getActiveIconColor(context: Context): Int = ContextCompat.getColor(context, R.color.colorAccent)
    /**
     * getActiveTextColor reads white, unlike the other getActive getters, which read colorAccent.
     */
    fun getActiveTextColor(context: Context): Int = ContextCompat.getColor(context, R.color.white)
    fun getArrowColor(context: Context): Int = ContextCompat.getColor(context, R.color.greyColor)
    fun getBackgroundBackgroundPrimaryDefault(context: Context): Int = ContextCompat.getColor(context, R.color.background_primary_default)
    fun getBackgroundBaseCard(context: Context): Int = ContextCompat.getColor(context, R.color.background_regular_default_default)
    fun getBackgroundColor(context: Context): Int = ContextCompat.getColor(context, R.color.background_primary_default)
    fun getBonusAccentColor(context: Context): Int = ContextCompat.getColor(context, R.color.colorAccent)
    fun getBookedButtonColor(context: Context): Int = ContextCompat.getColor(context, R.color.colorAccent)
    /**
     * The stroke getters (getBorderColor, getCardStrokeColor and the Dark, Light, Default and
     * Ultra stroke getters) read border_default. The separator getters read border_divider, and
     * getLineColor reads line_color.
     */
    fun getBorderColor(context: Context): Int = ContextCompat.getColor(context, R.color.border_default)
    /**
     * getBrushColor and getUltraSecondaryColor both read purple_50.
     */
    fun getBrushColor(context: Context): Int = ContextCompat.getColor(context, R.color.purple_50)
    fun getButtonTint(context: Context): Int = ContextCompat.getColor(context, R.color.button_secondary_background)
    fun getCardBackgroundColor(context: Context): Int = ContextCompat.getColor(context, R.color.background_regular_default_default)
    fun getCardStrokeColor(context: Context): Int = ContextCompat.getColor(context, R.color.border_default)
    fun getCounterColor(context: Context): Int = ContextCompat.getColor(context, R.color.colorAccent)
    fun getDarkSecondaryTextColor(context: Context): Int = ContextCompat.getColor(context, R.color.font_secondary)
    fun getDarkStrokeColor(context: Context): Int = ContextCompat.getColor(context, R.color.border_default)
    fun getDarkTextColor(context: Context): Int = ContextCompat.getColor(context, R.color.font_primary_default)
    fun getDefaultCardColor(context: Context): Int = ContextCompat.getColor(context, R.color.background_regular_default_default)
    fun getDefaultStrokeColor(context: Context): Int = ContextCompat.getColor(context, R.color.border_default)
    fun getDefaultTextColor(context: Context): Int = ContextCompat.getColor(context, R.color.font_primary_default)
    fun getDiscountColor(context: Context): Int = ContextCompat.getColor(context, R.color.colorAccent)
    fun getErrorBackgroundColor(context: Context): Int = ContextCompat.getColor(context, R.color.red)
    fun getErrorColor(context: Context): Int = ContextCompat.getColor(context, R.color.font_error)
    fun getFontAccent(context: Context): Int = ContextCompat.getColor(context, R.color.font_accent_default)
    fun getFontDefault(context: Context): Int = ContextCompat.getColor(context, R.color.font_primary_default)
    fun getFontError(context: Context): Int = ContextCompat.getColor(context, R.color.font_error)
    fun getFontPrimary(context: Context): Int = ContextCompat.getColor(context, R.color.font_primary_default)
    /**
     * getFontRegular reads font_regular, a resource distinct from the font_primary_default used by
     * getFontDefault and getFontPrimary.
     */
    fun getFontRegular(context: Context): Int = ContextCompat.getColor(context, R.color.font_regular)
    fun getFontSuccess(context: Context): Int = ContextCompat.getColor(context, R.color.font_success)
    fun getFontWarning(context: Context): Int = ContextCompat.getColor(context, R.color.font_warning)
    fun getGradientColor(context: Context): Int = ContextCompat.getColor(context, R.color.background_primary_default)
    /**
     * getGradientEndColor reads transparent70BlackColor, while getGradientColor above reads the
     * primary background.
     */
    fun getGradientEndColor(context: Context): Int = ContextCompat.getColor(context, R.color.transparent70BlackColor)
    fun getGreyCardTextColor(context: Context): Int = ContextCompat.getColor(context, R.color.font_secondary)
    fun getHighlightColor(context: Context): Int = ContextCompat.getColor(context, R.color.colorAccent)
    fun getInactiveColor(context: Context): Int = ContextCompat.getColor(context, R.color.greyColor)
    fun getInactiveDotColor(context: Context): Int = ContextCompat.getColor(context, R.color.greyColor)
    fun getInactiveIconColor(context: Context): Int = ContextCompat.getColor(context, R.color.greyColor)
    fun getInactiveTextColor(context: Context): Int = ContextCompat.getColor(context, R.color.font_secondary)
    fun getInfoTextColor(context: Context): Int = ContextCompat.getColor(context, R.color.font_secondary)
    fun getLightSecondaryTextColor(context: Context): Int = ContextCompat.getColor(context, R.color.font_secondary)
    fun getLightStrokeColor(context: Context): Int = ContextCompat.getColor(context, R.color.border_default)
    fun getLightTextColor(context: Context): Int = ContextCompat.getColor(context, R.color.white)
    fun getLineColor(context: Context): Int = ContextCompat.getColor(context, R.color.line_color)
    fun getOverButtonColor(context: Context): Int = ContextCompat.getColor(context, R.color.button_secondary_background)
    fun getPersonalDataColor(context: Context): Int = ContextCompat.getColor(context, R.color.font_secondary)
    fun getPrimaryBackgroundColor(context: Context): Int = ContextCompat.getColor(context, R.color.background_primary_default)
    fun getPrimaryColor(context: Context): Int = ContextCompat.getColor(context, R.color.colorAccent)
    fun getPrimaryTextColor(context: Context): Int = ContextCompat.getColor(context, R.color.font_primary_default)
    fun getSecondaryBackgroundColor(context: Context): Int = ContextCompat.getColor(context, R.color.background_base)
    fun getSecondaryTextColor(context: Context): Int = ContextCompat.getColor(context, R.color.font_secondary)
    fun getSelectedStrokeColor(context: Context): Int = ContextCompat.getColor(context, R.color.colorAccent)
    fun getSelectedTextColor(context: Context): Int = ContextCompat.getColor(context, R.color.white)
    fun getSeparatorColor(context: Context): Int = ContextCompat.getColor(context, R.color.border_divider)
    /**
     * getSuccessBackgroundColor reads background_success_default, whereas getSuccessColor and
     * getFontSuccess read font_success.
     */
    fun getSuccessBackgroundColor(context: Context): Int = ContextCompat.getColor(context, R.color.background_success_default)
    fun getSuccessColor(context: Context): Int = ContextCompat.getColor(context, R.color.font_success)
    fun getTextColor(context: Context): Int = ContextCompat.getColor(context, R.color.font_primary_default)
    fun getTextPrimaryColor(context: Context): Int = ContextCompat.getColor(context, R.color.font_primary_default)
    /**
     * Despite its name, getThemeAttr resolves no theme attribute. It returns the fixed
     * colorAccent, the same as the accent getters.
     */
    fun getThemeAttr(context: Context): Int = ContextCompat.getColor(context, R.color.colorAccent)
    /**
     * The Ultra getters map to purple shades: default to purple_10, tertiary to purple_30,
     * secondary to purple_50 and primary to purple_70.
     */
    fun getUltraDefaultColor(context: Context): Int = ContextCompat.getColor(context, R.color.purple_10)
    fun getUltraPrimaryColor(context: Context): Int = ContextCompat.getColor(context, R.color.purple_70)
    fun getUltraSecondaryColor(context: Context): Int = ContextCompat.getColor(context, R.color.purple_50)
    fun getUltraSeparatorColor(context: Context): Int = ContextCompat.getColor(context, R.color.border_divider)
    fun getUltraStrokeColor(context: Context): Int = ContextCompat.getColor(context, R.color.border_default)
    fun getUltraTertiaryColor(context: Context): Int = ContextCompat.getColor(context, R.color.purple_30)
    /**
     * getWhiteEver and textColorRegularEver read whiteEver, a resource separate from white, so
     * edits to white leave them unchanged.
     */
    fun getWhiteEver(context: Context): Int = ContextCompat.getColor(context, R.color.whiteEver)
    fun highlightColor(context: Context): Int = ContextCompat.getColor(context, R.color.colorAccent)
    fun iconStrokeColor(context: Context): Int = ContextCompat.getColor(context, R.color.greyColor)
    fun iconTint(context: Context): Int = ContextCompat.getColor(context, R.color.greyColor)
    fun onAccentColor(context: Context): Int = ContextCompat.getColor(context, R.color.white)
    fun onSurfaceError(context: Context): Int = ContextCompat.getColor(context, R.color.font_error)
    fun onSurfaceHigh(context: Context): Int = ContextCompat.getColor(context, R.color.font_primary_default)
    fun primaryTextColor(context: Context): Int = ContextCompat.getColor(context, R.color.font_primary_default)
    fun selectedCardColor(context: Context): Int = ContextCompat.getColor(context, R.color.background_regular_active)
    fun selectedChipTextColor(context: Context): Int = ContextCompat.getColor(context, R.color.white)
    fun selectedColor(context: Context): Int = ContextCompat.getColor(context, R.color.colorAccent)
    fun selectedTextColor(context: Context): Int = ContextCompat.getColor(context, R.color.white)
    /**
     * supportContrastColor is the only getter here that reads blackColor.
     */
    fun supportContrastColor(context: Context): Int = ContextCompat.getColor(context, R.color.blackColor)
    fun surfaceErrorBg(context: Context): Int = ContextCompat.getColor(context, R.color.red)
    fun textBaseColor(context: Context): Int = ContextCompat.getColor(context, R.color.font_primary_default)
    fun textColor(context: Context): Int = ContextCompat.getColor(context, R.color.font_primary_default)
    fun textColorHeavy(context: Context): Int = ContextCompat.getColor(context, R.color.font_primary_default)
    fun textColorRegularEver(context: Context): Int = ContextCompat.getColor(context, R.color.whiteEver)
    fun textColorSecondary(context: Context): Int = ContextCompat.getColor(context, R.color.font_secondary)
    fun uncheckedIconColor(context: Context): Int = ContextCompat.getColor(context, R.color.greyColor)
    fun unlockedAchievementCardColor(context: Context): Int = ContextCompat.getColor(context, R.color.background_regular_active)
    /**
     * unselectedColor reads greyColor while its counterpart selectedColor reads colorAccent, so
     * the two stay distinct only as long as those resources differ.
     */
    fun unselectedColor(context: Context): Int = ContextCompat.getColor(context, R.color.greyColor)
}
