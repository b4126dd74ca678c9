/*
 * Passes each Int emitted by a flow straight to the activity as its badge count, unfiltered.
 */
package ru.dalsania.privafen.ui.main

import kotlinx.coroutines.flow.FlowCollector

internal class IndexCollector(
  private val activity: PrivafenActivity
) : FlowCollector<Int> {
  override suspend fun emit(value: Int) {
    handle(value)
  }

  suspend fun handle(value: Int) {
    activity.applyBadgeCount(value)
  }
}
