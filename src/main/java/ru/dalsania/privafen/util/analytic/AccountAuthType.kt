package ru.dalsania.privafen.util.analytic

/**
 * How the user signs in, as sent by AnalyticWrapper.trackAuthType; the event name is the
 * constant's name in lower case.
 */
enum class AccountAuthType {
    EMAIL,
    PHONE,
    VK,
    MTS_ID,
    SBER_ID,
    YANDEX_ID;

    val eventName: String
        get() = name.lowercase()
}
