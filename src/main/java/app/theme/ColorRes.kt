/*
 * Gathers the color ids that views use under fixed names. The first three are color resource ids
 * that can be resolved directly. Every attrN holds the id of a theme attribute themeColorN, which
 * must be looked up in the current theme to reach a color and cannot itself be passed where a
 * color resource id is expected. Because the color in effect comes from the theme, the same attr
 * can give different colors under different themes.
 */
package app.theme

import ru.dalsania.privafen.R

/**
 * Color resource ids under the names the views read them by.
 */
object ColorRes {
    /**
     * These are plain color resource ids, read with a Context rather than through the theme.
     */
    val DEFAULT_COLOR: Int = R.color.blackColor
    val textActive: Int = R.color.white
    val textInactive: Int = R.color.greyColor

    // Theme color attributes read by ThemeAttrs
    val attr1: Int = R.attr.themeColor1
    val attr2: Int = R.attr.themeColor2
    val attr3: Int = R.attr.themeColor3
    val attr4: Int = R.attr.themeColor4
    val attr5: Int = R.attr.themeColor5
    val attr6: Int = R.attr.themeColor6
    val attr7: Int = R.attr.themeColor7
    val attr8: Int = R.attr.themeColor8
    val attr9: Int = R.attr.themeColor9
    val attr10: Int = R.attr.themeColor10
    /**
     * The N in each name equals the number of its themeColorN attribute, so numbers with no
     * property, such as 11, 21 and 43, are simply absent.
     */
    val attr12: Int = R.attr.themeColor12
    val attr13: Int = R.attr.themeColor13
    val attr14: Int = R.attr.themeColor14
    val attr15: Int = R.attr.themeColor15
    val attr16: Int = R.attr.themeColor16
    val attr17: Int = R.attr.themeColor17
    val attr18: Int = R.attr.themeColor18
    val attr19: Int = R.attr.themeColor19
    val attr20: Int = R.attr.themeColor20
    val attr22: Int = R.attr.themeColor22
    val attr24: Int = R.attr.themeColor24
    val attr25: Int = R.attr.themeColor25
    val attr27: Int = R.attr.themeColor27
    val attr28: Int = R.attr.themeColor28
    val attr29: Int = R.attr.themeColor29
    val attr31: Int = R.attr.themeColor31
    val attr32: Int = R.attr.themeColor32
    val attr33: Int = R.attr.themeColor33
    val attr34: Int = R.attr.themeColor34
    val attr35: Int = R.attr.themeColor35
    val attr36: Int = R.attr.themeColor36
    val attr37: Int = R.attr.themeColor37
    val attr38: Int = R.attr.themeColor38
    val attr39: Int = R.attr.themeColor39
    val attr40: Int = R.attr.themeColor40
    val attr41: Int = R.attr.themeColor41
    val attr42: Int = R.attr.themeColor42
    val attr45: Int = R.attr.themeColor45
    val attr46: Int = R.attr.themeColor46
    val attr47: Int = R.attr.themeColor47
    val attr48: Int = R.attr.themeColor48
    val attr49: Int = R.attr.themeColor49
    val attr51: Int = R.attr.themeColor51
    val attr52: Int = R.attr.themeColor52
    val attr53: Int = R.attr.themeColor53
    val attr54: Int = R.attr.themeColor54
    val attr55: Int = R.attr.themeColor55
    val attr56: Int = R.attr.themeColor56
    val attr57: Int = R.attr.themeColor57
    val attr58: Int = R.attr.themeColor58
    val attr59: Int = R.attr.themeColor59
    val attr60: Int = R.attr.themeColor60
    val attr61: Int = R.attr.themeColor61
    val attr62: Int = R.attr.themeColor62
}
