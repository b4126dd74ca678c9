/*
 * Private composable slot that hands a bottom sheet model, colours and content straight to
 * showContent.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
private fun ContentSlot(
    model:BottomSheetConfig,
    modifier: Modifier,
    backgroundColor: Long,
    contentColor: Long,
    borderColor: Long,
    content: @Composable () -> Unit,
) {
// Arguments are passed by position, and the three colours share the type Long, so reordering
// showContent's parameters would silently swap colours.
showContent(model,
    modifier,
    backgroundColor,
    contentColor,
    borderColor,
    content,)
}
