/*
 * This public composable forwards its modifier, dismiss callback and container parameters
 * unchanged to ELKScreen. It adds no state or logic of its own.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sid.sdk.elk.presentation.container.models.ELKContainerParameters
import sid.sdk.ui.screens.compose.elk.root.ELKScreen

@Composable
public fun ElkScreen(
  modifier: Modifier, onDismiss: () -> Unit,
  containerParameters: ELKContainerParameters,
) {
  ELKScreen(modifier, onDismiss, containerParameters)
}
