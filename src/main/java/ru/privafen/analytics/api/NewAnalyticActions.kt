package ru.privafen.analytics.api

/**
 * Actions sent through Analytic.trackAction; the event name is the constant's name in lower case.
 */
enum class NewAnalyticActions {
    COMPLETE_REGISTRATION,
    PROMOCODE_ACTIVATION,
    FIRST_BOOK,
    REPEAT_BOOK,
    PURCHASE,
    FIRST_PURCHASE,
    REPEAT_PURCHASE,
    SUBSCRIBE,
    SPENT_CREDITS,
    INITIATE_CHECKOUT,
    ADD_TO_WISHLIST,
    VIEW_STUDIO,
    VIEW_CLASS,
    STUDIO_PAGE_VIEWED,
    TRIAL_ACTIVATED,
    CLICK_TO_SUB_TAB,
    ONBOARDING_GOAL,
    ONBOARDING_ADDRESS,
    ONBOARDING_LEVEL,
    ONBOARDING_INTERESTS,
    ONBOARDING_GENDER;

    val eventName: String
        get() = name.lowercase()
}
