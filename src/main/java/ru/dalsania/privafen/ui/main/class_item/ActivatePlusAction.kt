/*
 * Callable wrapper: invoking it passes the given feature data to activatePlus on the held
 * ClassItemFragment.
 */
package ru.dalsania.privafen.ui.main.class_item

import ru.privafen.mobile.network.api.models.features.PrivafenPlusFeatureData

internal class ActivatePlusAction(
  private val receiver: ClassItemFragment,
) {
  operator fun invoke(privafenPlusFeatureData: PrivafenPlusFeatureData) {
    receiver.activatePlus(privafenPlusFeatureData)
  }
}
