/*
 * On each Boolean emitted, whatever its value, empties ClassesStore first and then tells the view
 * model the classes were cleared.
 */
package ru.dalsania.privafen.ui.main

import kotlinx.coroutines.flow.FlowCollector
import ru.dalsania.privafen.ui.main.classes.ClassesStore

internal class ResetCollector(
  private val activity: PrivafenActivity
) : FlowCollector<Boolean> {
  override suspend fun emit(value: Boolean) {
    handle(value)
  }

  suspend fun handle(value: Boolean) {
    ClassesStore.clear()
    activity.viewModel.onClassesCleared()
  }
}
