/*
 * Wraps the single promo discount found under a JSON "data" key.
 */
package ru.privafen.mobile.network.api.models.promo.model

data class PromoHeaderResponse(
    val data: PromoDiscountItem
)
