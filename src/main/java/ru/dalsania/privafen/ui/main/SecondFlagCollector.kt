/*
 * Shows the activity's recommended-version alert for each true value emitted by a flow; false
 * values are ignored.
 */
package ru.dalsania.privafen.ui.main

import kotlinx.coroutines.flow.FlowCollector

internal class SecondFlagCollector(
  private val activity: PrivafenActivity
) : FlowCollector<Boolean> {
  override suspend fun emit(value: Boolean) {
    handle(value)
  }

  suspend fun handle(value: Boolean) {
    if (value) {
      activity.showRecommendedVersionAlert()
    }
  }
}
