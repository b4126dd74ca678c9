package ru.dalsania.privafen.ui.main.event_item

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.privafen.mobile.network.api.models.features.PrivafenPlusFeatureData

/**
 * Bound reference to activatePlus on the given activity. Null data is passed through unchanged.
 */
internal class ApplyPlusFeatureRef(
    receiver: EventItemActivity
) : FunctionReferenceImpl(
    1,
    receiver,
    EventItemActivity::class.java,
    "activatePlus",
    "activatePlus(Lru/privafen/mobile/network/api/models/features/PrivafenPlusFeatureData;)V",
    0
), Function1<PrivafenPlusFeatureData?, Unit> {
    override fun invoke(data: PrivafenPlusFeatureData?) {
        (this.receiver as EventItemActivity).activatePlus(data)
    }
}
