/*
 * Holds loading, error and child-loaded flags with property and elkData; DEFAULT starts loading,
 * error-free, with an ElkSpacer.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

data class ELKState(
    val isLoading: Boolean,
    val isError: Boolean,
    val isAnyChildWasLoaded: Boolean,
    val property: PartnerProperty,
    val elkData: ELKData,
) {
  companion object {
    val DEFAULT = ELKState(true, false, false, PartnerProperty(), ElkSpacer())

  }
}
