package org.koin.generated.DefaultKy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

// Factory for Modifier.composed: clickable without an indication
fun clickableWithoutIndicatorModifier(
    onClick: () -> Unit
): @Composable Modifier.() -> Modifier = {
    val interaction = remember { MutableInteractionSource() }
    clickable(interaction, null, onClick = { onClick() })
}
