package app.theme

import android.content.Context
import android.content.res.ColorStateList

/**
 * Resolves the app's theme color attributes against the given context.
 */
object ThemeAttrs {
    /**
     * Each accessor resolves its attribute against the context passed in, so a context with a
     * different theme can give a different color. Pass a context that carries the theme whose
     * value you want.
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
     * Both themeColor49 and themeColor49b read attr49, so they always return the same color. If
     * one is moved to another attribute, the other keeps attr49.
     */
    fun themeColor49(context: Context): Int = getColor(context, ColorRes.attr49)
    /**
     * Both themeColor48 and themeColor48b read attr48, so they always return the same color. Keep
     * this in mind before changing either one.
     */
    fun themeColor48(context: Context): Int = getColor(context, ColorRes.attr48)
    fun themeColor45(context: Context): Int = getColor(context, ColorRes.attr45)
    fun themeColor46(context: Context): Int = getColor(context, ColorRes.attr46)
    fun themeColor47(context: Context): Int = getColor(context, ColorRes.attr47)
    /**
     * This duplicates themeColor49, resolving the same attr49.
     */
    fun themeColor49b(context: Context): Int = getColor(context, ColorRes.attr49)
    /**
     * This duplicates themeColor48, resolving the same attr48.
     */
    fun themeColor48b(context: Context): Int = getColor(context, ColorRes.attr48)
    fun themeColor51(context: Context): Int = getColor(context, ColorRes.attr51)
    fun themeColor52(context: Context): Int = getColor(context, ColorRes.attr52)
    fun themeColor53(context: Context): Int = getColor(context, ColorRes.attr53)
    fun themeColor54(context: Context): Int = getColor(context, ColorRes.attr54)
    fun themeColor55(context: Context): Int = getColor(context, ColorRes.attr55)
    fun themeColor56(context: Context): Int = getColor(context, ColorRes.attr56)
    fun themeColor57(context: Context): Int = getColor(context, ColorRes.attr57)
    fun themeColor58(context: Context): Int = getColor(context, ColorRes.attr58)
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
     * This and themeColorStateList25 return the whole ColorStateList for the attribute, not one
     * Int. Per-state colors stay available to the caller.
     */
    fun themeColorStateList24(context: Context): ColorStateList = getColorStateList(context, ColorRes.attr24)
    fun themeColorStateList25(context: Context): ColorStateList = getColorStateList(context, ColorRes.attr25)
    fun themeColor27(context: Context): Int = getColor(context, ColorRes.attr27)
    fun themeColor28(context: Context): Int = getColor(context, ColorRes.attr28)
    fun themeColor29(context: Context): Int = getColor(context, ColorRes.attr29)
    fun themeColor31(context: Context): Int = getColor(context, ColorRes.attr31)
    fun themeColor59(context: Context): Int = getColor(context, ColorRes.attr59)
    fun themeColor60(context: Context): Int = getColor(context, ColorRes.attr60)
    fun themeColor61(context: Context): Int = getColor(context, ColorRes.attr61)
    fun themeColor62(context: Context): Int = getColor(context, ColorRes.attr62)
}
