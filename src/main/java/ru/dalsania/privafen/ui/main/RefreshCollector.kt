/*
 * On each Boolean emitted, whatever its value, refreshes the activity's map layout first and then
 * its tabs.
 */
package ru.dalsania.privafen.ui.main

import kotlinx.coroutines.flow.FlowCollector

internal class RefreshCollector(
  private val activity: PrivafenActivity
) : FlowCollector<Boolean> {
  override suspend fun emit(value: Boolean) {
    handle(value)
  }

  suspend fun handle(value: Boolean) {
    activity.refreshMapLayout()
    activity.refreshTabs()
  }
}
