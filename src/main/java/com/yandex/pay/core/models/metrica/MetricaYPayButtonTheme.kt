/*
 * Each theme constant carries the lowercase string stored in its value.
 */
package com.yandex.pay.core.models.metrica

/**
 * Represent button theme.
 */
internal enum class MetricaYPayButtonTheme(val value: String) {
    LIGHT("light"),
    DARK("dark")
}
