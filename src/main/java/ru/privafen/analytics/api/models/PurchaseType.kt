package ru.privafen.analytics.api.models

/**
 * What a checkout buys, as logged with it.
 */
enum class PurchaseType {
    EMPTY,
    SCHEDULE,
    GIFT,
    ADD_CARD,
    CHANGE_CARD,
    RECURRENT_SUBSCRIPTION,
    SWITCH_SUBSCRIPTION,
    PRIVAFEN_PLUS,
    ADDITIONAL_CREDITS,
    TERMINAL_SUBSCRIPTION,
}
