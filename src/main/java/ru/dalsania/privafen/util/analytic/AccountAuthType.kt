package ru.dalsania.privafen.util.analytic

/**
 * The ways a user can sign in, as reported to analytics under eventName.
 */
enum class AccountAuthType(val eventName: String) {
    PHONE("phone"),
    EMAIL("email"),
    VK("vk"),
    MTS_ID("mts_id"),
    SBER_ID("sber_id"),
    YANDEX_ID("yandex_id")
}
