/*
 * Wraps Material 3 ModalBottomSheet with the app's sheet background, zero tonal elevation and a
 * shared default drag handle. The caller owns sheetState and dismissAction, and dismissal is
 * forwarded unchanged. isFullHeight chooses between padding the sheet below a fixed top inset and
 * letting it wrap its content height.
 */
package ru.privafen.common.api.ui.compose.bottom_sheet

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.privafen.common.api.ui.compose.theme.AppColors
import ru.privafen.common.api.ui.compose.utils.AppDimens

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun FmModalBottomSheet(
    dismissAction: () -> Unit,
    sheetState: SheetState,
    modifier: Modifier = Modifier,
    dragHandle: (@Composable () -> Unit)? = ComposableSingletons.FmModalBottomSheetKt.defaultDragHandle,
    isFullHeight: Boolean = false,
    content: @Composable () -> Unit
) {
    // Full-height mode only adds top padding of AppDimens.topInset to the caller's modifier; the
    // sheet's height is not set here.
    val sheetModifier = if (isFullHeight) {
        modifier.windowInsetsPadding(
            WindowInsets(top = AppDimens.topInset)
        )
    } else {
        modifier
            .wrapContentHeight()
    }
    // Passing null as dragHandle shows no handle at all, because ModalBottomSheet takes a nullable
    // handle.
    ModalBottomSheet(
        onDismissRequest = { dismissAction() },
        modifier = sheetModifier,
        sheetState = sheetState,
        containerColor = AppColors.sheetBackground,
        tonalElevation = 0.dp,
        dragHandle = dragHandle,
        content = {
            content()
        }
    )
}
