/*
 * Shows a phone block row driven by a keyed view model. The element is started with its input data
 * and its state is collected. The resolved data then decides between a shimmer placeholder, the
 * content row, or nothing. Each time the resolved state changes, a fill event is sent back to the
 * view model. The content row shows an optional remote icon and the text. When a click action
 * exists, it also shows a tinted arrow, and tapping the row passes the action and data to the
 * caller.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

import org.koin.androidx.compose.koinViewModel

import sid.sdk.auth.R

@Composable
fun PhoneBlock(
    textField: ELKPhoneBlockData,
    modifier: Modifier = Modifier,
    color: Color = Color.linkColor(),
    onClick: (ClickAction, ELKPhoneBlockData) -> Unit,
) {
    // Keying by the data's hash gives each distinct data its own view model instance, and the same
    // key is used to collect its state.
    val vmPhoneTextField = koinViewModel<ElkViewModel> (key = textField.hashCode().toString())
    val state = vmPhoneTextField.elementStateFlow.collectElementState(
        key = textField.hashCode().toString()
    )
    // Runs once per view model and data pair, so recomposition does not restart the element.
    LaunchedEffect(
        key1 = vmPhoneTextField,
        key2 = textField
    ) {
        vmPhoneTextField.handleEvent(
            ELKState.Start(
                data = textField
            )
        )
    }
    // Falls back to the passed data when the state holds no data or holds a different type.
    val data = state.value.elkData as? ELKPhoneBlockData ?: textField
    // Example: loading with unfilled data shows the shimmer, not loading with unfilled data shows
    // nothing, and filled data shows content whatever the loading flag.
    val isShimmerLoading = state.value.isLoading && !data.isFill
    val isLoading = !state.value.isLoading && !data.isFill
    val isShowContent = data.isFill
    // Resends the fill event whenever the content flag, the state data or the loading flag
    // changes.
    LaunchedEffect(
        key1 = isShowContent,
        key2 = state.value.elkData,
        key3 = state.value.isLoading
    ) {
        vmPhoneTextField.handleEvent(
            ELKState.Fill(
                data = data
            )
        )
    }
    when {
        isShimmerLoading -> PhoneBlockShimmer()
        isShowContent -> ShowContent(
            data = data,
            modifier = modifier,
            color = color,
            onClick = onClick,
        )

        isLoading -> Unit
        else -> Unit
    }
}

@Composable
fun ShowContent(
    data: ELKPhoneBlockData,
    modifier: Modifier = Modifier,
    color: Color = Color.linkColor(),
    onClick: (ClickAction, ELKPhoneBlockData) -> Unit,
) {
    val text = data.text
    val clickAction = data.clickAction
    val iconUrl = data.icon
    // Rows without a click action use the primary text color and ignore the given color.
    val colorElement = if (clickAction == null) Color.textPrimary() else color
    Row(
        modifier = modifier
            .fillMaxWidth()
            .composed {
                if (clickAction != null) {
                    Modifier.clickable { onClick(clickAction, data) }
                } else {
                    Modifier
                }
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        
        if (iconUrl != null) {
            // The spacer stays hidden until the image reports success, and it hides again on
            // error.
            var isIconLoaded by remember { mutableStateOf(false) }
            RemoteImage(
                model = iconUrl,
                contentDescription = "",
                modifier = Modifier
                    .width(AppDimens.sizeWidth)
                    .height(AppDimens.sizeHeight),
                onSuccess = { isIconLoaded = true },
                onError = { isIconLoaded = false }
            )
            
            // The gap after the icon is only shown once the icon has loaded
            if (isIconLoaded) {
                Spacer(modifier = Modifier.width(AppDimens.spacerSmall))
            }
        }
       
        TextCollection.InfoCardTitleText(
            text = text ?: "",
            color = colorElement
        )
        if (clickAction != null) {
            Spacer(modifier = Modifier.width(AppDimens.spacerTiny))
            Image(
                painter = painterResource(R.drawable.ic_arrow_mini_right),
                contentDescription = "",
                colorFilter = ColorFilter.tint(color)
            )
        }
    }
}
