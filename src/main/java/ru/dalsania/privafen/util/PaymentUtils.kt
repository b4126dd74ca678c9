package ru.dalsania.privafen.util

import pricing.PriceFormatter
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.privafen.mobile.network.api.models.features.UserDiscount

object PaymentUtils {
    /**
     * The banner text of a new user's discount: its percent when it has one, else its amount.
     */
    fun discountBannerText(discount: UserDiscount): String = PrivafenApp.instance.getString(
        R.string.discount_offer_banner,
        discount.discountPercent?.let { "${it.toInt()}%" } ?: PriceFormatter.formatPrice(discount.discountAmount ?: 0f)
    )
}
