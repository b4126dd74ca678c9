/*
 * Wraps the activity's openScreenSchedule as a one-argument function that passes the Studio
 * through.
 */
package ru.dalsania.privafen.ui.main.event_item

import ru.privafen.mobile.network.api.models.studios.Studio

internal class UpdateButtonScheduleRef(
    private val receiver: EventItemActivity
) : Function1<Studio, Unit> {
    override fun invoke(studio: Studio) {
        receiver.openScreenSchedule(studio)
    }
}
