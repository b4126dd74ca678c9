/*
 * Function-style object; invoking it calls bookSchedule on the held fragment.
 */
package ru.dalsania.privafen.ui.main.class_item

internal class BookScheduleAction(
  private val receiver: ClassItemFragment,
) {
  operator fun invoke() {
    receiver.bookSchedule()
  }
}
