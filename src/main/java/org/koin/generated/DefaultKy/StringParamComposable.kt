/*
 * Forwards the title, modifier and bounds unchanged to ProfileImageEcomText.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
public fun UserField(
  title: String,
  modifier: Modifier,
  minValue: Long,
  maxValue: Long,
) {
  ProfileImageEcomText(title, modifier, minValue, maxValue)
}
