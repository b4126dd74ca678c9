/*
 * On each ClassModel emitted by a flow, hands it to the activity as the selected class, then
 * resets SendReviewActivity's pendingReviewState to null.
 */
package ru.dalsania.privafen.ui.main

import kotlinx.coroutines.flow.FlowCollector
import ru.dalsania.privafen.ui.main.review_send.SendReviewActivity
import ru.privafen.mobile.network.api.models.classes.ClassModel

internal class PendingReviewCollector(
  private val activity: PrivafenActivity
) : FlowCollector<ClassModel> {
  override suspend fun emit(value: ClassModel) {
    handle(value)
  }

  suspend fun handle(value: ClassModel) {
    activity.onClassSelected(value)
    SendReviewActivity.pendingReviewState.value = null
  }
}
