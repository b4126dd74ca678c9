package ru.privafen.analytics.api

/**
 * Adjust events sent with a token of their own; as for the other Adjust events, the token is the
 * event's name in lower case.
 */
enum class AdjustAnalyticToken {
    COMPLETE_REGISTRATION,
    PROMOCODE_ACTIVATION,
    STUDIO_PAGE_VIEWED,
    PURCHASE_SUBSCRIPTION,
    PURCHASE_SERTIFICATE,
    PURCHASE_EXTRASCORES;

    val token: String
        get() = name.lowercase()
}
