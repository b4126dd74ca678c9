/*
 * Selects which of two backend base URLs the payment library targets.
 */
package com.yandex.pay.core

public enum class YandexPayEnvironment(public val baseUrl: String) {
    PROD(
        baseUrl = "https://pay.yandex.ru/",
    ),
    SANDBOX(
        baseUrl = "https://sandbox.pay.yandex.ru/",
    ),
}
