/*
 * Forwards each Boolean emitted by a flow to the activity, showing the minimum-supported-version
 * alert only for true.
 */
package ru.dalsania.privafen.ui.main

import kotlinx.coroutines.flow.FlowCollector

internal class FlagCollector(
  private val activity: PrivafenActivity
) : FlowCollector<Boolean> {
  override suspend fun emit(value: Boolean) {
    handle(value)
  }

  suspend fun handle(value: Boolean) {
    if (value) {
      activity.showMinSupportedVersionAlert()
    }
  }
}
