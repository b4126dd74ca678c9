package ru.privafen.analytics.api.models

/**
 * The checkout screen a payment was made on, as logged with it.
 */
enum class CheckoutScreenType {
    CHECKOUT,
    PLUS,
    GIFT,
    ATTACH_CARD,
    CHANGE_AUTOPAYMENT_CARD,
    CHANGE_PLUS_AUTOPAYMENT_CARD,
    ADDITIONAL_CREDITS_POPUP,
}
