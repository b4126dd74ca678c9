package ru.privafen.common.api.ui.compose.utils

import androidx.compose.ui.unit.dp

/** Sizes of the app's Compose screens. */
object AppDimens {
    val bottomBarHeight = 56.dp
    val cornerRadius = 16.dp
    val shadowElevation = 8.dp
    val topInset = 24.dp
}
