/*
 * Data model for a compact user-info element that is also a node in an ELKData tree. It holds
 * light and dark color pairs for the avatar and the phone text, and a composable helper resolves a
 * pair for the active theme. replaceWidgets swaps only the child list through copy. The mutable
 * fields declared in the class body sit outside the generated data-class members.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import sid.sdk.ui.models.ELKColorModel
import sid.sdk.ui.models.root.ELKData

data class UserInfoMini2(
    val title: String? = null,
    val icon: String? = null,
    val badge: String? = null,
    val iconSize: Int? = null,
    val initials: String? = null,
    val value: String? = null,
    val space: Int? = null,
    val subtype: UserInfoType = UserInfoType.UserInfoTypeUnknown,
    val isShowClickable: Boolean? = null,
    val avatarBackgroundColorLight: ELKColorModel? = null,
    val avatarBackgroundColorDark: ELKColorModel? = null,
    val avatarTextColorLight: ELKColorModel? = null,
    val avatarTextColorDark: ELKColorModel? = null,
    val phoneNumberColorLight: ELKColorModel? = null,
    val phoneNumberColorDark: ELKColorModel? = null,
    override val click: ELKClick? = null,
    override val load: String? = null,
    override val loadLite: String? = null,
    override val elementName: String? = null,
    override val widgetName: String? = null,
    override val isLiteELK: Boolean = false,
    override val widgets: List<out ELKData>? = null
) : ELKData, ELKClickable, ComponentContract {
    /**
     * Because tag and the three vars below are declared outside the constructor, they are left out
     * of equals, hashCode, copy and the component functions.
     */
    override var tag: String? = null

    override var extraIcon: String? = null

    override var secondaryLabel: String? = null

    override var subtitle: String? = null

    /**
     * Only content fields count here: an instance with just iconSize = 24 and the colors set
     * reports false, while one with title = "" alone reports true.
     */
    override val isFill: Boolean
        get() = title != null || icon != null || badge != null || initials != null || value != null

    /**
     * The copy starts tag, extraIcon, secondaryLabel and subtitle back at null, because copy
     * carries only constructor properties.
     */
    override fun replaceWidgets(widgets: List<out ELKData>): ELKData {
        return copy(widgets = widgets)
    }

    override fun getType(): String = "UserInfoMini"

    /**
     * Prints under the name ELKUserInfoMini and leaves out the four vars declared in the body.
     */
    override fun toString(): String =
        "ELKUserInfoMini(title=$title, icon=$icon, badge=$badge, iconSize=$iconSize, initials=$initials" +
            ", value=$value, space=$space, subtype=$subtype, isShowClickable=$isShowClickable" +
            ", avatarBackgroundColorLight=$avatarBackgroundColorLight" +
            ", avatarBackgroundColorDark=$avatarBackgroundColorDark, avatarTextColorLight=$avatarTextColorLight" +
            ", avatarTextColorDark=$avatarTextColorDark, phoneNumberColorLight=$phoneNumberColorLight" +
            ", phoneNumberColorDark=$phoneNumberColorDark, click=$click, load=$load, loadLite=$loadLite" +
            ", elementName=$elementName, widgetName=$widgetName, isLiteELK=$isLiteELK, widgets=$widgets)"

    companion object {
        // Picks the light or dark variant for the current theme.
        @JvmStatic
        @Composable
        fun rememberColor(
            lightColor: ELKColorModel?, darkColor: ELKColorModel?
        ): Color {
            val isDark = isDarkTheme()
            // The cache is keyed on the theme flag and both colors, so the Color is rebuilt when
            // any of them changes. Both variants are converted each time, and the new state is
            // read at once.
            return remember(isDark, lightColor, darkColor) {
                val lightComposeColor = lightColor.toComposeColor(DefaultTints::get)
                val darkComposeColor = darkColor.toComposeColor(DefaultTints::get)
                mutableStateOf(if (isDark) darkComposeColor else lightComposeColor)
            }.value
        }
    }

}
