package ru.dalsania.privafen.ui.main.event_item

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to changeWaitingMode. The signature "(ZJ)V" means a Boolean followed by a Long.
 */
internal class ApplyWaitingModeRef(
    receiver: EventItemActivity
) : FunctionReferenceImpl(
    2,
    receiver,
    EventItemActivity::class.java,
    "changeWaitingMode",
    "changeWaitingMode(ZJ)V",
    0
), Function2<Boolean, Long, Unit> {
    override fun invoke(enabled: Boolean, id: Long) {
        (this.receiver as EventItemActivity).changeWaitingMode(enabled, id)
    }
}
