package org.koin.generated.DefaultKy

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import sid.sdk.auth.R

/**
 * Строка с номером телефона — необязательное изображение слева, текст номера и стрелка справа, если заданы обработчик и цель нажатия.
 *
 * @param textPhone Текст номера телефона для отображения.
 * @param modifier Модификатор для корневого Row.
 * @param color Цвет текста и стрелки.
 * @param label Источник изображения слева. null — без изображения.
 * @param clickTarget Цель нажатия. null — стрелка не показывается, текст выводится цветом по умолчанию.
 * @param onClick Обработчик нажатия, получает [clickTarget].
 */
@Composable
fun UserInfoTextPhone(
    textPhone: String,
    modifier: Modifier = Modifier.width(IntrinsicSize.Max),
    color: Color = Color.Unspecified,
    label: String? = null,
    clickTarget: Click? = null,
    onClick: ((Click) -> Unit)? = null,
) {
    // The default modifier sizes the row to its widest child's intrinsic width, so the weighted
    // text does not stretch to fill the parent.
    Row(
        modifier = modifier.composed {
            // Нажатие без визуальной индикации
            if (clickTarget != null) {
                // The row is clickable whenever clickTarget is set, even if onClick is null; then
                // a tap does nothing. remember keeps one interaction source across recompositions.
                Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = CallbackInvoker(onClick, clickTarget),
                )
            } else {
                Modifier
            }
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (label != null) {
            // The label image is boxed to fixed dimensions, and Fit keeps its aspect ratio inside
            // that box.
            AsyncImageWithCache(
                label,
                null,
                modifier = Modifier
                    .width(AppDimens.labelImageWidth)
                    .height(AppDimens.labelImageHeight),
                contentScale = ContentScale.Fit,
            )
            // The spacer appears only with the image, so the text otherwise starts at the row
            // edge.
            Spacer(Modifier.width(AppDimens.labelImageSpacing))
        }

        // weight(1f) gives the text the width left after the image and arrow, keeping the arrow at
        // the right edge. Without a click target the color argument is ignored.
        UserInfoPhoneText(
            textPhone,
            modifier = Modifier.weight(1f),
            color = if (clickTarget != null) color else Color.defaultTextColor(),
            textAlign = TextAlign.Start,
        )
        // The arrow needs both a handler and a target. It is tinted with the same color as the
        // text.
        if (onClick != null && clickTarget != null) {
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = stringResource(R.string.sid_user_info_image_description),
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                colorFilter = ColorFilter.tint(color),
            )
        }
    }
}
