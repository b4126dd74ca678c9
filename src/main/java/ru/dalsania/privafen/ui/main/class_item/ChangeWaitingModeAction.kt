/*
 * Invoking it passes the waiting-mode flag and schedule id unchanged to the fragment's
 * changeWaitingMode.
 */
package ru.dalsania.privafen.ui.main.class_item

internal class ChangeWaitingModeAction(
  private val receiver: ClassItemFragment,
) {
  operator fun invoke(
    waitingMode: Boolean,
    scheduleId: Long,
  ) {
    receiver.changeWaitingMode(
      waitingMode = waitingMode,
      scheduleId = scheduleId,
    )
  }
}
