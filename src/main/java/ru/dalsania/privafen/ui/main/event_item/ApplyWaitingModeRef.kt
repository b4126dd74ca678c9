package ru.dalsania.privafen.ui.main.event_item

/**
 * Bound reference to changeWaitingMode: a Boolean followed by a Long.
 */
internal class ApplyWaitingModeRef(
    private val receiver: EventItemActivity
) : Function2<Boolean, Long, Unit> {
    override fun invoke(enabled: Boolean, id: Long) {
        receiver.changeWaitingMode(enabled, id)
    }
}
