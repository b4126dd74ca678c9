package ru.dalsania.privafen.ui.main.event_item

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.privafen.mobile.network.api.models.studios.Studio

/**
 * Bound reference that passes the studio to openScreenSchedule on the captured activity.
 */
internal class UpdateButtonScheduleRef(
    receiver: EventItemActivity
) : FunctionReferenceImpl(
    1,
    receiver,
    EventItemActivity::class.java,
    "openScreenSchedule",
    "openScreenSchedule(Lru/privafen/mobile/network/api/models/studios/Studio;)V",
    0
), Function1<Studio, Unit> {
    override fun invoke(studio: Studio) {
        (this.receiver as EventItemActivity).openScreenSchedule(studio)
    }
}
