/*
 * Carries the partner type and screen mode into the offer dialog's arguments.
 */
package ru.dalsania.privafen.ui.main.partners

import java.io.Serializable

data class PartnerOfferScreenParam(
    val partnerType: PartnerOfferBottomDialog.PartnerType,
    val screenMode: PartnerOfferBottomDialog.ScreenMode
) : Serializable
