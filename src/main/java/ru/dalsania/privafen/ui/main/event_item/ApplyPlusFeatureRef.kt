/*
 * Wraps activatePlus as a one-argument function that hands the possibly null feature data to the
 * activity unchanged.
 */
package ru.dalsania.privafen.ui.main.event_item

import ru.privafen.mobile.network.api.models.features.PrivafenPlusFeatureData

internal class ApplyPlusFeatureRef(
    private val receiver: EventItemActivity
) : Function1<PrivafenPlusFeatureData?, Unit> {
    override fun invoke(data: PrivafenPlusFeatureData?) {
        receiver.activatePlus(data)
    }
}
