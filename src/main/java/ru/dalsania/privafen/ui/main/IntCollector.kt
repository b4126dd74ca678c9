/*
 * On each emitted Int, calls the activity's bottom-navigation update with false; the value itself
 * is ignored.
 */
package ru.dalsania.privafen.ui.main

import kotlinx.coroutines.flow.FlowCollector

internal class IntCollector(
  private val activity: PrivafenActivity
) : FlowCollector<Int> {
  override suspend fun emit(value: Int) {
    handle(value)
  }

  suspend fun handle(value: Int) {
    activity.updateBottomNavigation(false)
  }
}
