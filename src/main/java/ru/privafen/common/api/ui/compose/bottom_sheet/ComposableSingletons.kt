/*
 * Holds one shared composable lambda that draws the standard Material 3 drag handle.
 */
package ru.privafen.common.api.ui.compose.bottom_sheet

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    internal object FmModalBottomSheetKt {
        /**
         * Serves as FmModalBottomSheet's default dragHandle, so each sheet reuses this instance.
         */
        @OptIn(ExperimentalMaterial3Api::class)
        val defaultDragHandle: @Composable () -> Unit = {
            BottomSheetDefaults.DragHandle()
        }
    }
}
