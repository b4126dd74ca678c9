package com.yandex.pay.core.models.metrica

/**
 * Represent button type.
 */
internal enum class MetricaYPayButtonType(private val value: String) {
    /**
     * User and card are hidden
     */
    NO_PERSONALIZED("PAY"),

    /**
     * Card is visible
     */
    ONLY_CARD("CARD"),

    /**
     * User is visible
     */
    ONLY_AVATAR("USER"),

    /**
     * User and card are visible
     */
    PERSONALIZED("USER_AND_CARD")
}
