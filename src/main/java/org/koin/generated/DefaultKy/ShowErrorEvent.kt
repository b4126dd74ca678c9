/*
 * ReloadEvent carrying ELKData; its toString prints ShowError rather than the class name.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

public data class ShowErrorEvent(
  public val elkData: ELKData
) : ReloadEvent {
  override fun toString(): String = "ShowError(elkData=" + elkData + ")"
}
