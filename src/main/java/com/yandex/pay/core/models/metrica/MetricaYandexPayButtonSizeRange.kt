package com.yandex.pay.core.models.metrica

/**
 * Represent button size range.
 */
internal enum class MetricaYandexPayButtonSizeRange(val value: String) {
    /**
     * Each [value] is the lowercase form of the constant name.
     */
    SMALL("small"), MEDIUM("medium"), LARGE("large")
}
