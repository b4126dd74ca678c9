package ru.privafen.analytics.api

/**
 * Calls timed by Analytic.sendSentryMetricsEvent; the transaction name is the constant's name in
 * lower case.
 */
enum class MetricsAnalyticActions {
    AUTHORIZATION_SEND_LOGIN,
    AUTHORIZATION_SEND_CODE,
    AUTHORIZATION_WITH_CUSTOM_PROVIDER,
    REGISTRATION_DEFAULT,
    REGISTRATION_DEFAULT_WITH_PRIVAFEN_ID,
    RESEND_CODE,
    SET_MAIN_SCREEN,
    HOME_SCREEN,
    PROFILE_SCREEN,
    CATEGORIES_SCREEN,
    STUDIO_SCREEN,
    STUDIOS_LIST,
    STUDIOS_MAP_ITEMS,
    STUDIO_SCHEDULE_DEFAULT,
    STUDIO_SCHEDULE_GROUPED,
    COMMON_SCHEDULE_DEFAULT,
    COMMON_SCHEDULE_BY_STUDIOS,
    BOOKING_CREATE,
    BOOKING_CANCEL,
    PROMOCODE_ACTIVATION;

    val eventName: String
        get() = name.lowercase()
}
