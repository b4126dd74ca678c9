package ru.privafen.analytics.api.models

/**
 * How a checkout is paid, as logged with it.
 */
enum class PaymentType {
    NewCard,
    ExistingCard,
    SBP,
    LINKED_ACCOUNT,
}
