/*
 * Turns each named product event into a JSON attribute object and hands it to Analytic. Most
 * methods call the vararg send, which puts the given key/value pairs into a new JSONObject in
 * argument order, turning any collection into a JSONArray and null into JSONObject.NULL. The
 * JSONObject overload then calls Analytic.sendModuleEvent and Analytic.trackEvent with Adjust off.
 * Methods that take a JSONObject pass the caller's object through unchanged. One flag,
 * signUpStarted, is shared by init, setSignUpStarted and trackRegistration. Filter events go out
 * in two steps: build an Item, then send it with the result count.
 */
package ru.privafen.analytics.api

import org.json.JSONArray
import org.json.JSONObject
import ru.privafen.analytics.api.models.PaymentType
import ru.privafen.analytics.api.models.PurchaseType

/**
 * The app's named product events. Each one is sent through Analytic to AppMetrica and the module
 * logger under its own snake_case name, with the given values as its attributes.
 */
object AnalyticWrapper {

    /**
     * Returns the object itself, so code that expects an instance reaches the same single object
     * and its shared sign-up flag.
     */
    val instance: AnalyticWrapper
        get() = this

    /**
     * Process-wide flag copied into the registration event; it keeps its value until init or
     * setSignUpStarted replaces it.
     */
    private var signUpStarted = false

    /**
     * Sent lower-cased as the type of studio_schedule_click, so BY_TIME becomes "by_time".
     */
    enum class StudioScheduleClickedType { BY_CATEGORY, BY_TIME }

    /**
     * Sent lower-cased as the location attribute; for example, ONBOARDING becomes "onboarding".
     */
    enum class RequestForPushLocation { HOME, PROFILE, ONBOARDING }

    /**
     * Sent lower-cased as the app attribute of route_destination, so TWO_GIS becomes "two_gis".
     */
    enum class DestinationType { YANDEX_MAPS, YANDEX_NAVIGATOR, GOOGLE_MAP, TWO_GIS, COPY }

    /**
     * Sent lower-cased as the type of studios_sort_by, so DISTANCE becomes "distance".
     */
    enum class SortByType { RATING, ASC, DESC, DISTANCE }

    /**
     * Sent lower-cased as popup_type of the discount offer events, so OPTIONAL_FIRST_MONTH_OFFER
     * becomes "optional_first_month_offer".
     */
    enum class PopupType { OPTIONAL, OPTIONAL_FIRST_MONTH_OFFER }

    /**
     * A filter event held back until the list it filters has loaded; setTotalCount sends it with
     * the number of results.
     */
    class Item(val eventName: String, val values: List<Any?>) {
        var isSent = false
    }

    /**
     * Both sinks get the same JSONObject instance, the module logger first. sendAdjust = false is
     * passed on every call, so no event of this object asks trackEvent for Adjust.
     */
    private fun send(eventName: String, json: JSONObject) {
        Analytic.sendModuleEvent(eventName, json)
        Analytic.trackEvent(eventName, json, sendAdjust = false)
    }

    /**
     * Pairs are put in argument order, so a repeated key keeps its last value. Null is stored as
     * JSONObject.NULL because org.json's put with null removes the key, which would drop the
     * attribute instead of sending it as null. Example: send("x", "a" to null, "ids" to listOf(1,
     * 2)) gives {"a":null,"ids":[1,2]}. With no pairs, the event goes out as {}.
     */
    private fun send(eventName: String, vararg params: Pair<String, Any?>) {
        send(eventName, JSONObject().apply {
            params.forEach { (key, value) ->
                put(key, if (value is Collection<*>) JSONArray(value) else value ?: JSONObject.NULL)
            }
        })
    }

    /**
     * Clears the sign-up flag, so registration events report sign_up_started false until
     * setSignUpStarted(true) is called again.
     */
    fun init() {
        signUpStarted = false
    }

    /**
     * track and sendEvent send the caller's JSONObject unchanged under the fixed names track and
     * map_studio_click. This method does not copy it.
     */
    fun track(json: JSONObject) = send("track", json)
    fun sendEvent(json: JSONObject) = send("map_studio_click", json)
    /**
     * Enum attributes here use name as it is, so they stay upper case, unlike the lower-cased
     * enums elsewhere in this object. A null purchase type is sent as JSON null.
     */
    fun logEvent(checkoutScreenType: String, purchaseType: PurchaseType?, paymentType: PaymentType) =
        send("checkout", "checkout_screen_type" to checkoutScreenType, "purchase_type" to purchaseType?.name, "payment_type" to paymentType.name)

    // Filters
    fun create(vararg values: Any?): Item = Item("classes_filter_applied", values.toList())
    /**
     * create and createStudiosFilterEvent send nothing. They only keep the event name and the
     * arguments as a list until setTotalCount sends them; for example, create("yoga", listOf(3,
     * 5)) keeps ["yoga", [3, 5]].
     */
    fun createStudiosFilterEvent(vararg values: Any?): Item = Item("studios_filter_applied", values.toList())
    /**
     * Each stored collection becomes a nested JSONArray, and send wraps the whole list again. So
     * the example from create with totalCount 12 goes out as filters ["yoga",[3,5]] and
     * total_count 12, and a null count is sent as JSON null. The Item's own name picks the event,
     * so the same call serves classes and studios filters.
     */
    fun setTotalCount(item: Item, totalCount: Int?) =
        send(item.eventName, "filters" to item.values.map { if (it is Collection<*>) JSONArray(it) else it }, "total_count" to totalCount)
    /**
     * Only another name for setTotalCount; passing an Item made by create still sends
     * classes_filter_applied.
     */
    fun sendStudiosFilterEvent(item: Item, totalCount: Int?) = setTotalCount(item, totalCount)
    fun clearClassesFilter() = send("classes_filter_cleared")
    fun logResetStudiosFilter() = send("studios_filter_reset")
    /**
     * studioId is typed Any? and put as given, so a numeric id is sent as a JSON number and a
     * string id as a JSON string. The other studio events below follow the same rule.
     */
    fun logStudioClassesTimeFilterApplied(studioTitle: String?, studioId: Any?) =
        send("studio_classes_time_filter_applied", "studio_title" to studioTitle, "studio_id" to studioId)
    fun trackStudioClassesFilterApplied(studioTitle: String?, studioId: Any?, classTypeIds: String?) =
        send("studio_classes_filter_applied", "studio_title" to studioTitle, "studio_id" to studioId, "class_type_ids" to classTypeIds)
    fun trackStudioTrainersFilter(studioTitle: String?, studioId: Any?, trainerIds: String?) =
        send("studio_trainers_filter", "studio_title" to studioTitle, "studio_id" to studioId, "trainer_ids" to trainerIds)
    fun onRequestGeolocationClasses() = send("request_geolocation_classes")

    // Tabs and navigation
    fun openHome() = send("open_home")
    /**
     * Tab events have no attributes; only open_profile adds the counts of upcoming and past
     * bookings.
     */
    fun openClasses() = send("open_classes")
    fun openStudios() = send("open_studios")
    fun openProfile(nextBookings: Int, previousBookings: Int) =
        send("open_profile", "next_bookings" to nextBookings, "previous_bookings" to previousBookings)
    /**
     * The screen and source strings in this group are sent exactly as the caller passes them, with
     * null sent as JSON null.
     */
    fun openSearch(source: String?) = send("open_search", "source" to source)
    fun backFromSearch() = send("back_from_search")
    fun openBookmarks(screen: String?) = send("open_bookmarks", "screen" to screen)
    fun openSubscriptionInfo(screen: String?) = send("open_subscription_info", "screen" to screen)
    fun requestLocation() = send("request_location")
    fun trackSource(source: Any?) = send("source", "source" to source)
    fun trackScreen(screen: String) = send("screen", "screen" to screen)
    fun logBackPressed(screen: String?) = send("back_pressed", "screen" to screen)
    fun trackBackClicked(screen: String?) = send("back_clicked", "screen" to screen)
    /**
     * The event name is snackbar_shown, not one derived from the method name.
     */
    fun blindTime(message: Any?) = send("snackbar_shown", "message" to message)
    fun trackError(message: Any?) = send("error", "message" to message)
    /**
     * Shares the name error with the one-argument overload; the two differ only in whether a
     * success attribute is present.
     */
    fun trackError(isSuccess: Boolean, message: Any?) = send("error", "success" to isSuccess, "message" to message)
    fun logErrorDetail(detail: String) = send("error_detail", "detail" to detail)
    fun logErrorWithRetryShown(message: String?) = send("error_with_retry_shown", "message" to message)
    /**
     * The throwable is sent as its toString, which for a plain Throwable is the class name and
     * message. A null throwable gives JSON null.
     */
    fun trackRequestError(method: String, url: String, e: Throwable?) =
        send("request_error", "method" to method, "url" to url, "error" to e?.toString())
    /**
     * Same shape as trackRequestError: the error goes out as its toString, with lesson type and
     * placement as given.
     */
    fun sendSimpleEventCustomDimensionsFunctionsFailed(lessonType: String?, lessonPlacement: String?, error: Throwable?) =
        send("custom_dimensions_functions_failed", "lesson_type" to lessonType, "lesson_placement" to lessonPlacement, "error" to error?.toString())

    // Sign in and onboarding
    fun trackAuthType(type: String) = send("auth_type", "type" to type)
    fun trackSignInScreenShown() = send("sign_in_screen_shown")
    /**
     * The e-mail is sent as entered, under the email attribute of sign_in_forbidden_email.
     */
    fun logForbiddenEmail(email: String?) = send("sign_in_forbidden_email", "email" to email)
    fun logSignEmailErrorDismissed() = send("sign_email_error_dismissed")
    fun logSignEmailErrorWithPhoneClicked() = send("sign_email_error_with_phone_clicked")
    /**
     * type is turned into its toString before sending, so an enum arrives as its constant name.
     */
    fun trackSocialAuth(type: Any?) = send("social_auth", "type" to type?.toString())
    fun trackLoginMethod(method: String) = send("login_method", "method" to method)
    fun trackCodeConfirmed(isSuccess: Boolean) = send("code_confirmed", "success" to isSuccess)
    /**
     * Must be called before trackRegistration for the registration event to carry the new value;
     * the value stays set until init or another call.
     */
    fun setSignUpStarted(started: Boolean) {
        signUpStarted = started
    }
    /**
     * Adds the current sign-up flag as sign_up_started; a user id is put as given, number or
     * string.
     */
    fun trackRegistration(method: String, userId: Any?, city: String?) =
        send("registration", "method" to method, "user_id" to userId, "city" to city, "sign_up_started" to signUpStarted)
    /**
     * Unlike registration, authorization carries no sign-up flag, and a null method is sent as
     * JSON null.
     */
    fun sendAuthorization(method: String?, userId: Any?, city: String?) =
        send("authorization", "method" to method, "user_id" to userId, "city" to city)
    fun onboardingStarted() = send("onboarding_started")
    fun onboardingPageShown(page: Int) = send("onboarding_page_shown", "page" to page)
    fun onboardingFinished() = send("onboarding_finished")
    /**
     * Both onboarding results send the caller's JSONObject as their whole attribute set.
     */
    fun trackOnboardingSkipped(event: JSONObject) = send("onboarding_skipped", event)
    fun trackOnboardingCompleted(event: JSONObject) = send("onboarding_completed", event)
    fun trackCitySelected(isAutomatic: Boolean) = send("city_selected", "automatic" to isAutomatic)
    fun trackSelectCityScreenOpened() = send("select_city_screen_opened")
    fun trackCityChange(city: String?) = send("city_change", "city" to city)
    fun trackCountrySelected(country: String?) = send("country_selected", "country" to country)
    /**
     * location_permission_requested and location_permission_request are separate event names, so
     * each method is counted apart.
     */
    fun trackLocationPermissionRequested() = send("location_permission_requested")
    fun trackLocationPermissionRequest() = send("location_permission_request")
    fun trackLocationDenied() = send("location_denied")
    fun trackUserDeniedLocationFromQuestionPopup() = send("location_denied_from_question_popup")
    fun trackUserUpdated(isSuccess: Boolean) = send("user_updated", "success" to isSuccess)
    fun trackFirstBookingCompleted() = send("first_booking_completed")
    fun onPhoneConfirmed() = send("phone_confirmed")
    fun logPhoneAdded() = send("phone_added")
    fun logPhoneVerified(isSuccess: Boolean) = send("phone_verified", "success" to isSuccess)
    /**
     * The message goes out as its toString, so any object can be passed; null gives JSON null.
     */
    fun logPhoneVerificationResult(isSuccess: Boolean, message: Any?) =
        send("phone_verification_result", "success" to isSuccess, "message" to message?.toString())

    // Push
    fun trackPushEnabled(enabled: Boolean) = send("push_enabled", "enabled" to enabled)
    /**
     * push_permission and push_permission_result are two events with the same granted attribute.
     */
    fun trackPushPermission(granted: Boolean) = send("push_permission", "granted" to granted)
    fun trackPushPermissionResult(granted: Boolean) = send("push_permission_result", "granted" to granted)
    /**
     * Both push request events send the location as the enum name in lower case; for example,
     * PROFILE becomes "profile".
     */
    fun trackRequestForPush(location: RequestForPushLocation) = send("request_for_push", "location" to location.name.lowercase())
    fun trackPushPermissionRequest(location: RequestForPushLocation) =
        send("push_permission_request", "location" to location.name.lowercase())
    /**
     * Sends push_received with the push title, message and click URL as given.
     */
    fun sendGalvenorPushInfo(title: String?, message: String?, clickUrl: String?) =
        send("push_received", "title" to title, "message" to message, "click_url" to clickUrl)

    // Home
    fun trackInfoBlockButtonClick(title: String?) = send("info_block_button_click", "title" to title)
    /**
     * The block title and the studio title and id go out as three attributes of
     * home_studio_block_studio_click.
     */
    fun trackHomePageStudioBlockStudioClick(blockTitle: String?, studioTitle: String?, studioId: Any?) =
        send("home_studio_block_studio_click", "block_title" to blockTitle, "studio_title" to studioTitle, "studio_id" to studioId)
    fun trackClassTypeDiscountShown() = send("class_type_discount_shown")
    fun trackClassTypeDiscountClick() = send("class_type_discount_click")
    fun trackClassTypeDiscountAllClick() = send("class_type_discount_all_click")
    fun trackClassTypeSelected() = send("class_type_selected")
    fun trackSubscriptionOfferShown() = send("subscription_offer_shown")
    fun trackSubscriptionOfferClick() = send("subscription_offer_click")
    fun trackMultiSelectionShown(title: String) = send("multi_selection_shown", "title" to title)
    fun trackStudiosBlockShown(title: String) = send("studios_block_shown", "title" to title)
    fun logSelectionClick(blockTitle: String?, title: String) = send("selection_click", "block_title" to blockTitle, "title" to title)
    fun logPromoShown() = send("promo_shown")
    fun logDiscountOfferClick(title: String?) = send("discount_offer_click", "title" to title)
    /**
     * card is sent as its toString, for both the opened and the link-clicked events.
     */
    fun sendHomeCardOpened(card: Any?) = send("home_card_opened", "card" to card?.toString())
    fun sendHomeCardLinkClicked(card: Any?) = send("home_card_link_clicked", "card" to card?.toString())
    /**
     * durationMs is sent as a long under duration_ms, together with the pause and touch state at
     * the time of the call.
     */
    fun sendStoryView(index: Int, title: String?, storyId: Any?, durationMs: Long, groupTitle: String?, isPaused: Boolean, isTouching: Boolean) =
        send("story_view", "index" to index, "title" to title, "story_id" to storyId, "duration_ms" to durationMs,
            "group_title" to groupTitle, "paused" to isPaused, "touching" to isTouching)
    /**
     * Carries the same attributes as story_view; only the event name differs.
     */
    fun sendStoryButtonClick(index: Int, storyId: Any?, durationMs: Long, groupTitle: String?, isPaused: Boolean, isTouching: Boolean, title: String?) =
        send("story_button_click", "index" to index, "story_id" to storyId, "duration_ms" to durationMs,
            "group_title" to groupTitle, "paused" to isPaused, "touching" to isTouching, "title" to title)
    /**
     * index and groupId are nullable numbers and go out as JSON null when absent.
     */
    fun shareStory(storyId: String?, index: Int?, title: String?, groupId: Int?, app: String?) =
        send("share_story", "story_id" to storyId, "index" to index, "title" to title, "group_id" to groupId, "app" to app)
    fun shareReferralCode(type: String?, app: String?) = send("share_referral_code", "type" to type, "app" to app)
    fun shareComplex(type: String?, app: String?) = send("share_complex", "type" to type, "app" to app)
    fun shareClasses(app: String?, classId: String?, classTitle: String?) =
        send("share_classes", "app" to app, "class_id" to classId, "class_title" to classTitle)
    /**
     * The promo code and the action are sent as raw strings.
     */
    fun trackPromocodeAction(code: String, action: String) = send("promocode_action", "code" to code, "action" to action)

    // Search
    fun singleSearchResults(studios: Any?, term: String) = send("single_search_results", "studios" to studios?.toString(), "term" to term)
    /**
     * The single search events send the query as typed; singleSearchResults above sends its
     * studios argument as its toString.
     */
    fun singleSearchQuery(query: String?) = send("single_search_query", "query" to query)
    /**
     * studioIds is one string, sent as a single attribute, not as a JSON array.
     */
    fun singleSearchStudios(studioIds: String, query: String?) = send("single_search_studios", "studio_ids" to studioIds, "query" to query)
    fun singleSearchCleared(query: String?) = send("single_search_cleared", "query" to query)
    fun singleSearchDismissed() = send("single_search_dismissed")
    /**
     * source is turned into its toString in these click events, so an enum source arrives as its
     * constant name.
     */
    fun singleSearchTextClick(source: Any?, text: String?) = send("single_search_text_click", "source" to source?.toString(), "text" to text)
    fun singleSearchCategoryClick(source: Any?, categoryId: Any?) =
        send("single_search_category_click", "source" to source?.toString(), "category_id" to categoryId)
    fun singleSearchStudioClick(source: Any?, studioId: Any?) =
        send("single_search_studio_click", "source" to source?.toString(), "studio_id" to studioId)

    // Studios and map
    fun trackMapPinTap(latitude: Double, longitude: Double) = send("map_pin_tap", "latitude" to latitude, "longitude" to longitude)
    fun mapStudiosCardsScrolled() = send("map_studios_cards_scrolled")
    /**
     * by_user carries the flag given for each sheet change, collapse and expand alike.
     */
    fun mapSheetCollapsed(byUser: Boolean) = send("map_sheet_collapsed", "by_user" to byUser)
    fun mapSheetExpanded(byUser: Boolean) = send("map_sheet_expanded", "by_user" to byUser)
    /**
     * studioName goes out under studio_title, and isOnMap under on_map.
     */
    fun studioOpened(studioName: String?, studioId: Any?, isOnMap: Boolean) =
        send("studio_opened", "studio_title" to studioName, "studio_id" to studioId, "on_map" to isOnMap)
    fun trackStudioInstructorsClick(studioTitle: String?, studioId: Any?) =
        send("studio_instructors_click", "studio_title" to studioTitle, "studio_id" to studioId)
    fun trackStudioReviewsClick(studioTitle: String?, studioId: Any?) =
        send("studio_reviews_click", "studio_title" to studioTitle, "studio_id" to studioId)
    fun trackStudioTrainer(studioTitle: String?, studioId: Any?, trainerId: Any?) =
        send("studio_trainer", "studio_title" to studioTitle, "studio_id" to studioId, "trainer_id" to trainerId)
    /**
     * type is sent as the lower-cased enum name, and the studio name goes out as studio_title.
     */
    fun sendClickStudioSchedule(type: StudioScheduleClickedType, studioName: String?, studioId: Any?) =
        send("studio_schedule_click", "type" to type.name.lowercase(), "studio_title" to studioName, "studio_id" to studioId)
    /**
     * The event name is route_destination, and the chosen app is its app attribute; for example,
     * YANDEX_NAVIGATOR becomes "yandex_navigator".
     */
    fun trackDestination(type: DestinationType) = send("route_destination", "app" to type.name.lowercase())
    fun logMapClick() = send("studios_map_click")
    fun logSortReset() = send("studios_sort_reset")
    fun trackSortBy(type: SortByType) = send("studios_sort_by", "type" to type.name.lowercase())

    // Classes and bookings
    fun trackClassChoice(json: JSONObject) = send("class_choice", json)
    /**
     * Builds the attributes shared by bookmark_added and bookmark_removed without sending
     * anything. Here org.json put is used directly, so a null argument removes the key instead of
     * storing JSON null, unlike send. startTime is stored as class_date and classType as
     * class_type_title.
     */
    fun createBookmarkEvent(
        studioTitle: String?, studioId: Any?, classId: Any?, classTitle: String?, startTime: String?,
        classType: String?, credits: Any?, online: Any?, fromClass: Boolean
    ): JSONObject = JSONObject().apply {
        put("studio_title", studioTitle)
        put("studio_id", studioId)
        put("class_id", classId)
        put("class_title", classTitle)
        put("class_date", startTime)
        put("class_type_title", classType)
        put("credits", credits)
        put("online", online)
        put("from_class", fromClass)
    }
    /**
     * Sends the object built by createBookmarkEvent as it is, so adding and removing a bookmark
     * carry the same keys.
     */
    fun trackBookmarkAdded(event: JSONObject) = send("bookmark_added", event)
    fun trackBookmarkRemoved(event: JSONObject) = send("bookmark_removed", event)
    /**
     * The view, booking and cancel events take their full attribute object from the caller.
     */
    fun logViewClass(json: JSONObject) = send("view_class", json)
    fun logBookingEvent(json: JSONObject) = send("booking", json)
    fun logCancelEvent(json: JSONObject) = send("booking_cancel", json)
    fun logCancelError(detail: String) = send("booking_cancel_error", "detail" to detail)
    fun logScheduleSelected(startTime: String?) = send("schedule_selected", "start_time" to startTime)
    fun logNextBookingsDaySelected(count: Int) = send("next_bookings_day_selected", "count" to count)
    fun onPlayIntroLesson() = send("play_intro_lesson")
    /**
     * instructorName goes out as instructor and classStartTime as class_date. The comment text is
     * sent in full, and both ratings are sent as numbers.
     */
    fun trackReviewSent(
        studioTitle: String?, studioId: Any?, instructorName: String?, comment: String, studioRating: Int, classRating: Int,
        classId: Any?, classTitle: String?, classStartTime: String?, classType: String?, giftCredit: Any?, online: Any?,
        fromNotification: Boolean
    ) = send(
        "review_sent", "studio_title" to studioTitle, "studio_id" to studioId, "instructor" to instructorName,
        "comment" to comment, "studio_rating" to studioRating, "class_rating" to classRating, "class_id" to classId,
        "class_title" to classTitle, "class_date" to classStartTime, "class_type" to classType,
        "gift_credit" to giftCredit, "online" to online, "from_notification" to fromNotification
    )
    /**
     * Same attributes as review_sent, without the comment and the two ratings.
     */
    fun trackReviewSkipped(
        studioTitle: String?, studioId: Any?, instructorName: String?, classId: Any?, classTitle: String?,
        classStartTime: String?, classType: String?, giftCredit: Any?, online: Any?, fromNotification: Boolean
    ) = send(
        "review_skipped", "studio_title" to studioTitle, "studio_id" to studioId, "instructor" to instructorName,
        "class_id" to classId, "class_title" to classTitle, "class_date" to classStartTime, "class_type" to classType,
        "gift_credit" to giftCredit, "online" to online, "from_notification" to fromNotification
    )

    // Profile
    fun profileVisitsClick(count: Any?) = send("profile_visits_click", "count" to count)
    /**
     * count is typed Any? and sent as given for both profile click events.
     */
    fun profileFriendsClick(count: Any?) = send("profile_friends_click", "count" to count)
    fun profilePlusBuyClick() = send("profile_plus_buy_click")
    fun profilePlusShown() = send("profile_plus_shown")
    fun profileSocialClick(type: String) = send("profile_social_click", "type" to type)
    /**
     * reason is sent as its toString, and amount and duration as given; recurrent_cancel_click
     * below has the same shape.
     */
    fun recurrentChangeCardClick(amount: Any?, duration: Any?, reason: Any?) =
        send("recurrent_change_card_click", "amount" to amount, "duration" to duration, "reason" to reason?.toString())
    fun recurrentCancelClick(amount: Any?, duration: Any?, reason: Any?) =
        send("recurrent_cancel_click", "amount" to amount, "duration" to duration, "reason" to reason?.toString())
    /**
     * failType goes out under sub_fail_type.
     */
    fun logRecurrentCharge(cost: Any?, duration: Any?, failType: Any?) =
        send("recurrent_charge", "cost" to cost, "duration" to duration, "sub_fail_type" to failType)
    /**
     * The popup events share object_id, message_title and message_text; the button click adds
     * object_url.
     */
    fun logPopupShown(objectId: Any?, messageTitle: String?, messageText: String?) =
        send("popup_shown", "object_id" to objectId, "message_title" to messageTitle, "message_text" to messageText)
    fun logPopupButtonClick(objectId: Any?, messageTitle: String?, messageText: String?, objectUrl: String?) =
        send("popup_button_click", "object_id" to objectId, "message_title" to messageTitle, "message_text" to messageText, "object_url" to objectUrl)

    // Payments and subscriptions
    fun showChooseCard(checkoutScreenType: Any?) = send("choose_card_shown", "checkout_screen_type" to checkoutScreenType?.toString())
    /**
     * The checkout screen type is sent as given here, and as its toString in showChooseCard and
     * trackRefillScreenOpened.
     */
    fun trackCheckoutScreen(checkoutScreenType: String) = send("checkout_screen", "checkout_screen_type" to checkoutScreenType)
    fun trackPaymentAccountSelected(type: Any?, isAccount: Boolean, id: Any?) =
        send("payment_account_selected", "type" to type?.toString(), "is_account" to isAccount, "id" to id)
    /**
     * As in logEvent, the enums go out by their upper-case names; step is sent as an int.
     */
    fun trackPaymentFailure(reason: String, step: Int, purchaseType: PurchaseType?, paymentType: PaymentType) =
        send("payment_failure", "reason" to reason, "step" to step, "purchase_type" to purchaseType?.name, "payment_type" to paymentType.name)
    fun trackRefillScreenOpened(checkoutScreenType: Any?) = send("refill_screen_opened", "checkout_screen_type" to checkoutScreenType?.toString())
    fun trackCreditsPurchase(type: String, credits: Any?) = send("credits_purchase", "type" to type, "credits" to credits)
    fun trackCreditsDetailsClick() = send("credits_details_click")
    /**
     * trackRecurrentCheckout and recurrentCheckout send the same recurrent_checkout event with no
     * attributes, so either call counts the same.
     */
    fun trackSubscriptionCheckout() = send("subscription_checkout")
    fun trackRecurrentCheckout() = send("recurrent_checkout")
    fun recurrentCheckout() = send("recurrent_checkout")
    fun subscriptionAdd(screen: String, credits: Any?) = send("subscription_add", "screen" to screen, "credits" to credits)
    fun subscriptionWhatsAnalytics() = send("subscription_whats_included")
    /**
     * subscriptionInfoClicked and logSubscriptionInfoClick send the same event and screen
     * attribute; SubscriptionBarView uses the first for bubble taps.
     */
    fun subscriptionInfoClicked(screen: String) = send("subscription_info_clicked", "screen" to screen)
    fun logSubscriptionInfoClick(screen: String) = send("subscription_info_clicked", "screen" to screen)
    fun trackSubscriptionId(id: String) = send("subscription_id", "id" to id)
    fun trackManageSubscriptionScreen(screen: String) = send("manage_subscription_screen", "screen" to screen)
    fun trackChangeSubscriptionClick() = send("change_subscription_click")
    /**
     * orderId is put as given; the offer events below send their offer as its toString.
     */
    fun trackPrivafenPlusShown(orderId: Any?) = send("privafen_plus_shown", "order_id" to orderId)
    fun trackPrivafenPlusClick(orderId: Any?) = send("privafen_plus_click", "order_id" to orderId)
    fun trackPrivafenPlusOffer(offer: Any?) = send("privafen_plus_offer", "offer" to offer?.toString())
    fun trackPrivafenPlusPurchase(offer: Any?) = send("privafen_plus_purchase", "offer" to offer?.toString())
    fun onPrivafenPlusScreenClosed(isActive: Boolean) = send("privafen_plus_screen_closed", "active" to isActive)
    fun logPlusScreenShown(withData: Boolean) = send("plus_screen_shown", "with_data" to withData)
    fun logPlusPayClick(isSwitch: Boolean) = send("plus_pay_click", "switch" to isSwitch)
    fun logPlusManageClick() = send("plus_manage_click")
    fun logPlusOfferShown(classId: String) = send("plus_offer_shown", "class_id" to classId)
    fun logPlusSwitchClicked(classId: String) = send("plus_switch_clicked", "class_id" to classId)
    fun logRenewPlusClick() = send("renew_plus_click")
    /**
     * trackWelcomeOfferClosed and logWelcomeOfferClosed send the same welcome_offer_closed event.
     */
    fun trackWelcomeOfferShown() = send("welcome_offer_shown")
    fun trackWelcomeOfferClosed() = send("welcome_offer_closed")
    fun logWelcomeOfferClosed() = send("welcome_offer_closed")
    fun onWelcomeOfferActivated() = send("welcome_offer_activated")
    fun trackSberPopupShown() = send("sber_popup_shown")
    fun trackSberPopupClick() = send("sber_popup_click")
    /**
     * source is sent as its toString, and promoCode goes out under promocode.
     */
    fun reportPromoActivated(promoCode: String?, source: Any?, message: String) =
        send("promo_activated", "promocode" to promoCode, "source" to source?.toString(), "message" to message)
    /**
     * errorStep is turned into a string and sent under step, next to the error detail.
     */
    fun reportPromoError(promoCode: String?, source: Any?, detail: String?, errorStep: Any?) =
        send("promo_error", "promocode" to promoCode, "source" to source?.toString(), "detail" to detail, "step" to errorStep?.toString())
    fun logRecurrentActivate(source: String, credits: Any?) = send("recurrent_activate", "source" to source, "credits" to credits)
    /**
     * Two overloads share recurrent_enabled: this one sends only service_id and the other the full
     * plan details, so attribute sets differ within one event name.
     */
    fun logRecurrentEnabled(serviceId: Any?) = send("recurrent_enabled", "service_id" to serviceId)
    fun logRecurrentEnabled(source: Any?, cost: Any?, credits: Any?, periodMonth: Any?, nextPaymentDate: Any?, promocode: Any?) =
        send("recurrent_enabled", "source" to source, "cost" to cost, "credits" to credits, "period_month" to periodMonth,
            "next_payment_date" to nextPaymentDate, "promocode" to promocode)
    /**
     * Parameters are renamed on the way out: amount becomes package_amount and credits becomes
     * package_credits, while additionalCredits and additionalCreditsRevenue become the two
     * additional_credits_cummulative attributes.
     */
    fun logCreditsRefilled(
        source: Any?, amount: Any?, credits: Any?, postpone: Any?, nextPayment: Any?, nextPaymentMoved: Any?,
        promocode: Any?, additionalCredits: Any?, additionalCreditsRevenue: Any?
    ) = send(
        "credits_refilled", "source" to source, "package_amount" to amount, "package_credits" to credits, "postpone" to postpone,
        "next_payment" to nextPayment, "next_payment_moved" to nextPaymentMoved, "promocode" to promocode,
        "additional_credits_cummulative" to additionalCredits, "additional_credits_cummulative_revenue" to additionalCreditsRevenue
    )
    /**
     * Each plan value is sent twice, new and old; for example, creditsNew goes out as
     * package_credits_new and creditsOld as package_credits_old.
     */
    fun logSubscriptionSwitched(
        source: Any?, amountNew: Any?, creditsNew: Any?, periodNew: Any?, amountOld: Any?, creditsOld: Any?, periodOld: Any?,
        nextPaymentDate: Any?, nextPaymentMoved: Any?
    ) = send(
        "subscription_switched", "source" to source, "package_amount_new" to amountNew, "package_credits_new" to creditsNew,
        "package_amount_period_month_new" to periodNew, "package_amount_old" to amountOld, "package_credits_old" to creditsOld,
        "package_amount_period_month_old" to periodOld, "next_payment_date" to nextPaymentDate, "next_payment_moved" to nextPaymentMoved
    )
    fun logFreezeSubscription(days: Any?, step: Int, reason: Any?) =
        send("freeze_subscription", "days" to days, "step" to step, "reason" to reason)

    // Cancelling a subscription
    fun cancelSubscriptionClicked() = send("cancel_subscription_clicked")
    /**
     * The no-argument overload sends cancel_subscription_click with no attributes, and the other
     * adds reason, as its toString, and credits. cancelSubscriptionClicked above is a different
     * event, cancel_subscription_clicked.
     */
    fun trackCancelSubscriptionClick() = send("cancel_subscription_click")
    fun trackCancelSubscriptionClick(reason: Any?, credits: Any?) =
        send("cancel_subscription_click", "reason" to reason?.toString(), "credits" to credits)
    fun cancelSubscriptionStep1Shown(credits: Any?) = send("cancel_subscription_step1_shown", "credits" to credits)
    /**
     * Sends cancel_subscription_step1_stay, with byButton put under by_button.
     */
    fun cancelSubscriptionStep1StayClicked(credits: Any?, byButton: Boolean) =
        send("cancel_subscription_step1_stay", "credits" to credits, "by_button" to byButton)
    fun cancelSubscriptionStep1ContinueClicked(credits: Any?) = send("cancel_subscription_step1_continue", "credits" to credits)
    fun plusCancelSubscriptionStep1Shown() = send("plus_cancel_subscription_step1_shown")
    fun plusCancelSubscriptionStayClicked() = send("plus_cancel_subscription_stay")
    fun plusCancelSubscriptionContinueClicked() = send("plus_cancel_subscription_continue")
    /**
     * Sends cancel_subscription_step3_shown with the current credits; the step 3 close, change and
     * downgrade events below use the same credits key.
     */
    fun cancelSubscriptionHomeScreenViewed(actualCredits: Any?) = send("cancel_subscription_step3_shown", "credits" to actualCredits)
    fun cancelSubscriptionCloseClicked(actualCredits: Any?, isLeaveAvailable: Boolean) =
        send("cancel_subscription_step3_close", "credits" to actualCredits, "leave_available" to isLeaveAvailable)
    fun cancelSubscriptionChangeSubscriptionClicked(actualCredits: Any?) =
        send("cancel_subscription_step3_change", "credits" to actualCredits)
    /**
     * Both the current and the offered credits are sent, as credits and new_credits.
     */
    fun cancelSubscriptionDowngradeSubscriptionClicked(actualCredits: Any?, newCredits: Any?) =
        send("cancel_subscription_step3_downgrade", "credits" to actualCredits, "new_credits" to newCredits)
    fun trackCancelSubscriptionStep4Shown(credits: Any?) = send("cancel_subscription_step4_shown", "credits" to credits)
    fun trackCancelSubscriptionStep4Close(credits: Any?, byButton: Boolean) =
        send("cancel_subscription_step4_close", "credits" to credits, "by_button" to byButton)
    fun trackPaymentDateMoved(days: Any?) = send("payment_date_moved", "days" to days)
    fun trackCancelReasonScreenShown(credits: Any?) = send("cancel_reason_screen_shown", "credits" to credits)
    fun trackCancelReasonSelected(reason: Any?) = send("cancel_reason_selected", "reason" to reason?.toString())
    fun trackPlusCancelReasonSelected(reason: Any?) = send("plus_cancel_reason_selected", "reason" to reason?.toString())
    fun trackKeepSubscriptionClick(credits: Any?, byButton: Boolean) =
        send("keep_subscription_click", "credits" to credits, "by_button" to byButton)
    fun trackPlusKeepClick() = send("plus_keep_click")
    fun trackPlusDisableClick() = send("plus_disable_click")
    fun trackPlusDisabled() = send("plus_disabled")
    fun trackSubscriptionCancelled(serviceId: String) = send("subscription_cancelled", "service_id" to serviceId)
    /**
     * amount is a nullable Float and goes out as a JSON number or null; reason is sent as its
     * toString.
     */
    fun logCancelSubscription(amount: Float?, credits: Any?, duration: Any?, nextPaymentDate: Any?, reason: Any?) =
        send("cancel_subscription", "amount" to amount, "credits" to credits, "duration" to duration,
            "next_payment_date" to nextPaymentDate, "reason" to reason?.toString())
    /**
     * Each exit event names its step in the event name and sends credits and by_button.
     */
    fun logCancelSubscriptionStep1Exit(credits: Any?, byButton: Boolean) =
        send("cancel_subscription_step1_exit", "credits" to credits, "by_button" to byButton)
    fun logCancelSubscriptionStep3Exit(credits: Any?, byButton: Boolean) =
        send("cancel_subscription_step3_exit", "credits" to credits, "by_button" to byButton)
    fun logCancelSubscriptionStep4Exit(credits: Any?, byButton: Boolean) =
        send("cancel_subscription_step4_exit", "credits" to credits, "by_button" to byButton)
    fun logCancelSubscriptionStep5Exit(credits: Any?, byButton: Boolean) =
        send("cancel_subscription_step5_exit", "credits" to credits, "by_button" to byButton)

    // Gifts, offers and trial
    fun trackGiftsScrolled(isElectronic: Boolean) = send("gifts_scrolled", "electronic" to isElectronic)
    /**
     * Sends gift_purchase_type_changed with electronic, the same key as gifts_scrolled.
     */
    fun trackPurchaseTypeChanged(isElectronic: Boolean) = send("gift_purchase_type_changed", "electronic" to isElectronic)
    /**
     * The three discount offer events send popupType as its lower-cased name and credits as the
     * caller's string.
     */
    fun trackDiscountOfferOptionSelected(credits: String?, popupType: PopupType) =
        send("discount_offer_option_selected", "credits" to credits, "popup_type" to popupType.name.lowercase())
    fun trackDiscountOfferClose(credits: String?, byButton: Boolean, popupType: PopupType) =
        send("discount_offer_close", "credits" to credits, "by_button" to byButton, "popup_type" to popupType.name.lowercase())
    fun trackDiscountOfferNext(credits: String?, byButton: Boolean, popupType: PopupType) =
        send("discount_offer_next", "credits" to credits, "by_button" to byButton, "popup_type" to popupType.name.lowercase())
    /**
     * Sends trial_offer_open, not an event named after the method.
     */
    fun logOpen(source: String) = send("trial_offer_open", "source" to source)
    fun logTrialActivateClick(screen: String) = send("trial_activate_click", "screen" to screen)
    fun logTrialActivateNowClick(screen: String, credits: Any?) = send("trial_activate_now_click", "screen" to screen, "credits" to credits)
    fun logSubscriptionSettingsOpened() = send("subscription_settings_opened")
    /**
     * refill_click sends screen and credits as given.
     */
    fun logRefillClick(screen: String, credits: Any?) = send("refill_click", "screen" to screen, "credits" to credits)
}
