/*
 * Wraps the Material 3 modal bottom sheet with the app background colour, zero tonal elevation and
 * a default drag handle. The caller owns the sheet state and the dismiss handling, and a flag
 * picks between two modifier chains.
 */
package ui.bottomsheet

import androidx.compose.foundation.layout.C
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.d
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.modifiers.SheetInsets
import ru.privafen.common.api.ui.compose.theme.FmComposeColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun modalBottomSheet(
    dismissAction: () -> Unit,
    sheetState: SheetState,
    modifier: Modifier = Modifier,
    dragHandle: @Composable () -> Unit = { BottomSheetDefaults.DragHandle() },
    useWindowInsets: Boolean = false,
    content: @Composable () -> Unit,
) {
    // When insets are requested, the sheet gets a top inset whose value comes from
    // SheetInsets.bottomInsets.
    val sheetModifier = if (useWindowInsets) {
        modifier.d(
            WindowInsets(top = SheetInsets.bottomInsets())
        )
    } else {
        modifier.C()
    }
    // Every dismiss request is forwarded to dismissAction.
    ModalBottomSheet(
        onDismissRequest = { dismissAction() },
        modifier = sheetModifier,
        sheetState = sheetState,
        containerColor = FmComposeColors.getBackgroundRegularDefaultDefault(),
        tonalElevation = 0.dp,
        dragHandle = dragHandle,
    ) {
        content()
    }
}
