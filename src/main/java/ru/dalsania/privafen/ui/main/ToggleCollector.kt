/*
 * On each Boolean emitted, whatever its value, opens the activity's router screen.
 */
package ru.dalsania.privafen.ui.main

import kotlinx.coroutines.flow.FlowCollector

internal class ToggleCollector(
  private val activity: PrivafenActivity
) : FlowCollector<Boolean> {
  override suspend fun emit(value: Boolean) {
    handle(value)
  }

  suspend fun handle(value: Boolean) {
    activity.openRouterScreen()
  }
}
