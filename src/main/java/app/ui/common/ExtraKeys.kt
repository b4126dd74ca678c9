/*
 * Collects compile-time constants in one object: mostly string keys whose names end in Key, plus
 * two Int values and one string whose name has no Key suffix. Because they are const val, each use
 * is inlined as the literal value wherever it is read.
 */
package app.ui.common

object ExtraKeys {
    const val argFilterModeKey = "arg_filter_mode"
    /**
     * This and loginRequestCode are the only Int members. All the others are strings.
     */
    const val itemLimit = 14
    const val loginRequestCode = 100
    const val bookingsCountKey = "bookings_count"
    const val extraBookingIdKey = "extra_booking_id"
    const val nextBookingsKey = "next_bookings"
    const val pastBookingsKey = "past_bookings"
    const val favoritesKey = "favorites"
    const val subscriptionRefillKey = "subscription_refill"
    const val subscriptionNewKey = "subscription_new"
    const val profileDeeplinkKey = "profile_deeplink"
    const val subscriptionDeeplinkKey = "subscription_deeplink"
    const val classesDeeplinkKey = "classes_deeplink"
    const val studiosDeeplinkKey = "studios_deeplink"
    const val coursesDeeplinkKey = "courses_deeplink"

    const val isSignUpKey = "is_sign_up"

    const val openNotificationKey = "open_notification"
    const val deeplinkUrlKey = "deeplink_url"
    const val screenTypeHomeKey = "screen_type_home"
    /**
     * Its text differs from that of screenTypeHomeKey, so this value and that key never compare
     * equal.
     */
    const val screenTypeHome = "screen_type_home_main"
    const val openProfileKey = "open_profile"
    const val openClassesKey = "open_classes"
    const val openStudiosKey = "open_studios"
    const val openCoursesKey = "open_courses"
    const val openSubscriptionKey = "open_subscription"
    const val startOnStudiosKey = "start_on_studios"
    const val classItemKey = "class_item"

    const val sendReviewKey = "send_review"
    const val studioItemKey = "studio_item"
}
