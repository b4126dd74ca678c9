/*
 * Lays out a compact user block: an avatar on the left, a weighted middle column with the title
 * and an optional phone line, and a trailing spacer. Every value is read from one
 * UserInfoMiniData. Avatar and phone colors go through UserInfoMiniData.resolveColor, which takes
 * a light and a dark value. The phone line is composed only when a phone number is present. Its
 * clicks reach onClick together with the same data object.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * @param data данные для отображения компонента
 * @param defaultIconSize ширина отступа справа, если [UserInfoMiniData.iconSize] == null
 * @param modifier модификатор
 * @param defaultColor цвет по умолчанию
 * @param subtitleColor цвет заголовка
 * @param onClick лямбда, передаётся в блок с номером телефона
 */

@Composable
fun UserInfoMiniType1(
    data: UserInfoMiniData,
    defaultIconSize: Dp,
    modifier: Modifier,
    defaultColor: Color,
    subtitleColor: Color,
    onClick: ((UserInfoMiniData, Click) -> Unit)?,
){
    val title = data.title
    val urlIcon = data.icon
    val badge = data.badge
    val subtitle = data.subtitle
    val numberPhone = data.phoneNumber
    val phoneClick = data.phoneClick

    val iconSizeRaw = data.iconSize
    // For example, iconSize 24 gives a 24.dp trailing spacer, and a null iconSize falls back to
    // defaultIconSize.
    val iconSize =
        if (iconSizeRaw != null) iconSizeRaw.dp else defaultIconSize

    // Null counts as clickable. Only an explicit false turns it off.
    val isShowClickable = data.isClickable != false

    val avatarBackground = UserInfoMiniData.resolveColor(data.avatarBackground, data.avatarBackgroundDark)
    val avatarTextColor = UserInfoMiniData.resolveColor(data.avatarTextColor, data.avatarTextColorDark)
    val phoneNumberTextColor = UserInfoMiniData.resolveColor(data.phoneTextColor, data.phoneTextColorDark)

    Column(
        modifier = modifier
    ){
        Row {
            // A null icon URL is passed as an empty string, and the subtitle is passed as
            // firstNameShort.
            ProfileImageEcom(
                profileImageUrl = urlIcon ?: "",
                modifier = Modifier,
                size = Mini.AVATAR_SIZE,
                color = defaultColor,
                backgroundColor = avatarBackground,
                textColor = avatarTextColor,
                firstNameShort = subtitle
            )

            // The wider SPACING_L gap is used only when isDeviceScreenScaleChanged is true.
            Spacer(modifier = Modifier.width(if (isDeviceScreenScaleChanged) Mini.SPACING_L else Mini.SPACING_S))

            Column(
                verticalArrangement = Arrangement.Center,
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically)
            ) {
                // A null title falls back to the fixed placeholder text.
                UserInfoDataEcomBlockText(
                    text = title ?: "Пользователь",
                    color = subtitleColor
                )

                if (numberPhone != null) {
                    Spacer(modifier = Modifier.height(Mini.SPACING_L))
                    // If the resolved phone color is null, the phone text uses defaultColor.
                    val phoneColor = phoneNumberTextColor ?: defaultColor
                    // The wrapper is keyed on onClick and data, so it is rebuilt only when one of
                    // them changes. A null onClick makes each click a no-op.
                    val onClickPhone = remember(onClick, data) {
                        { click: Click -> onClick?.invoke(data, click) }
                    }
                    UserInfoTextPhone(
                        number = numberPhone,
                        textColor = phoneColor,
                        badgeText = badge,
                        showClickable = isShowClickable,
                        click = phoneClick,
                        onClickPhone = onClickPhone
                    )
                }
            }
            // The trailing spacer reserves iconSize of width to the right of the text column.
            Spacer(modifier = Modifier.width(iconSize))
        }
    }
}
