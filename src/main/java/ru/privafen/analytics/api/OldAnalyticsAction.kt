package ru.privafen.analytics.api

/**
 * Events of the first analytics scheme, sent by Analytic.reportOldAction under their own names.
 */
enum class OldAnalyticsAction {
    BOOK,
    ADD_FAVORITE,
    VIEW_CLASS,
    VIEW_STUDIO,
    VIEW_COURSE,
    CLASS_SEARCH,
    STUDIO_SEARCH,
    CLASS_REVIEW,
    CHALLENGE_PARTICIPATE,
    SUBSCRIPTION_FAIL,
    SOCIAL_AUTH_VK,
    PROMOCODE_SHARE,
    LIVE_CLASS_OPENED,
    FREEZE_FREE,
    FREEZE_PAID,
    COURSE_START,
    COURSE_PROCEED_TO_CHECKOUT,
    GIFT_PURCHASE,
}
