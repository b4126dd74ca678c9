/*
 * Wraps the activity's bookSchedule call as a no-argument Unit function.
 */
package ru.dalsania.privafen.ui.main.event_item

internal class ApplyBookScheduleRef(
    private val receiver: EventItemActivity
) : Function0<Unit> {
    override fun invoke() {
        receiver.bookSchedule()
    }
}
