/*
 * Shows the progress HUD layout inside Compose by inflating its view binding.
 */
package ru.privafen.common.api.ui.compose.xml

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import ui.binding.ProgressHudBinding

@Composable
fun ProgressHud() {
    AndroidViewBinding(ProgressHudBinding::inflate)
}
