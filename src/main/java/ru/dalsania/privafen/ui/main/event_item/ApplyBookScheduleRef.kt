package ru.dalsania.privafen.ui.main.event_item

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound, zero-argument reference to the activity's bookSchedule.
 */
internal class ApplyBookScheduleRef(
    receiver: EventItemActivity
) : FunctionReferenceImpl(
    0,
    receiver,
    EventItemActivity::class.java,
    "bookSchedule",
    "bookSchedule()V",
    0
), Function0<Unit> {
    override fun invoke() {
        (this.receiver as EventItemActivity).bookSchedule()
    }
}
