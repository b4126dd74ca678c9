/*
 * On each BookmarksNotifyData emitted by a flow, asks the activity to update its classes count;
 * the data itself is never read.
 */
package ru.dalsania.privafen.ui.main

import kotlinx.coroutines.flow.FlowCollector
import ru.dalsania.privafen.ui.main.classes.BookmarksNotifyData

internal class ModelCollector(
  private val activity: PrivafenActivity
) : FlowCollector<BookmarksNotifyData> {
  override suspend fun emit(value: BookmarksNotifyData) {
    handle(value)
  }

  suspend fun handle(value: BookmarksNotifyData) {
    activity.updateClassesCount()
  }
}
