/*
 * Forwards each String emitted by a flow to the activity, which shows it as an error.
 */
package ru.dalsania.privafen.ui.main

import kotlinx.coroutines.flow.FlowCollector

internal class MessageCollector(
  private val activity: PrivafenActivity
) : FlowCollector<String> {
  override suspend fun emit(value: String) {
    handle(value)
  }

  suspend fun handle(value: String) {
    activity.showError(value)
  }
}
