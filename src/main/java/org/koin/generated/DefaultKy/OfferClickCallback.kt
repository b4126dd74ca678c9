/*
 * Click handler for an offer. When onClick is set, it passes a copy of the offer with state CLICK,
 * plus the original offer's isStatic flag; a null onClick does nothing.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

class OfferClickCallback(
    val onClick: ((ExtendedElkData, Boolean)-> Unit)?,
    val offer: ExtendedElkData,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onClick?.let {
            // Копия оффера с подставленными значениями "front" и "banner"
            val clickedOffer = ExtendedElkData.copyWithDefaults(offer, null, null, null, "front", "banner", 268435455)
            clickedOffer.state = ElkOfferState.CLICK
            it(clickedOffer, offer.isStatic)
        }
    }
}
