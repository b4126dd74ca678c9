/*
 * Wraps icon drawable resource ids, plus a few background ones, from DrawableIds in enum
 * constants. UI code can refer to an icon by a typed value and get the Int id through drawableId()
 * when it sets an image. Many constants come in pairs for two states of one control, such as
 * selected and unselected or active and inactive. The enum stores both ids, but picking the one
 * for the current state is left to the caller. The set is closed at compile time, and each
 * constant's id comes from a DrawableIds field that must exist for the file to build.
 */
package ru.privafen.ui.utils

import ru.privafen.ui.DrawableIds

/**
 * The constructor takes a plain Int, so the type system does not tell an icon id apart from any
 * other Int; res is public and equals what drawableId() returns.
 */
enum class FmIcons(val res: Int) {
    ACTIVITY(DrawableIds.ic_activity),
    ALL(DrawableIds.ic_all),
    ARROW_BACK(DrawableIds.ic_arrow_back),
    /**
     * These four constants point at bg_ drawables rather than ic_ ones; the enum only stores the
     * Int, so nothing restricts an entry to a particular resource prefix.
     */
    BG_SUBSCRIPTION_NORMAL(DrawableIds.bg_subscription_normal),
    BG_SUBSCRIPTION_CORPORATE_NORMAL(DrawableIds.bg_subscription_corporate_normal),
    BG_SUBSCRIPTION_ALARM(DrawableIds.bg_subscription_alarm),
    BG_SUBSCRIPTION_LOCKED(DrawableIds.bg_subscription_locked),
    ARROW_SIMPLE_DOWN_10(DrawableIds.ic_arrow_simple_down_10),
    ARROW_SIMPLE_UP_GREY_10(DrawableIds.ic_arrow_simple_up_grey_10),
    ARROW_UP_RIGHT(DrawableIds.ic_arrow_up_right),
    ARROW_SIMPLE_RIGHT_24(DrawableIds.ic_arrow_simple_right_24),
    ARROW_SIMPLE_LEFT(DrawableIds.ic_arrow_simple_left),
    BOOKMARK_ACTIVE(DrawableIds.ic_bookmark_active),
    BOOKMARK_INACTIVE(DrawableIds.ic_bookmark_inactive),
    BOOKMARK_2(DrawableIds.ic_bookmark_2),
    BONUS(DrawableIds.ic_bonus),
    BONUS_MAYOR(DrawableIds.ic_bonus_mayor),
    CARD(DrawableIds.ic_card),
    CARD_ADD(DrawableIds.ic_card_add),
    /**
     * There is one constant per card brand, but this enum has no mapping from a card number or
     * brand string to a constant, so any such choice must be made by the caller.
     */
    CARD_MAESTRO(DrawableIds.ic_card_maestro),
    CARD_MASTERCARD(DrawableIds.ic_card_mastercard),
    CARD_MIR(DrawableIds.ic_card_mir),
    CARD_VISA(DrawableIds.ic_card_visa),
    CALENDAR(DrawableIds.ic_calendar),
    CALENDAR_ADD(DrawableIds.ic_calendar_add),
    CALENDAR_SUCCESS(DrawableIds.ic_calendar_success),
    CAMERA(DrawableIds.ic_camera),
    CLOSE_SMALL(DrawableIds.ic_close_small),
    COPY(DrawableIds.ic_copy),
    FILTER(DrawableIds.ic_filter),
    GIFT(DrawableIds.ic_gift),
    VIDEO(DrawableIds.ic_video),
    INSTAGRAM_BLACK(DrawableIds.ic_instagram_black),
    FACEBOOK_BLACK(DrawableIds.ic_facebook_black),
    HEART_SELECTED_2(DrawableIds.ic_heart_selected_2),
    HEART_UNSELECTED_2(DrawableIds.ic_heart_unselected_2),
    HELP(DrawableIds.ic_help),
    HOBBY(DrawableIds.ic_hobby),
    INFO(DrawableIds.ic_info),
    INVITE_EXPIRED(DrawableIds.ic_invite_expired),
    INVITE_OK(DrawableIds.ic_invite_ok),
    INVITE_PLUS(DrawableIds.ic_invite_plus),
    INVITE_REJECT(DrawableIds.ic_invite_reject),
    INVITE_SENDED(DrawableIds.ic_invite_sended),
    INVITE_FRIEND_DISABLED(DrawableIds.ic_invite_friend_disabled),
    LIKE(DrawableIds.ic_like),
    LIKE_UNSELECTED(DrawableIds.ic_like_unselected),
    LIKE_UNSELECTED_CHANGEABLE(DrawableIds.ic_like_unselected_changeable),
    LOCATION(DrawableIds.ic_location),
    LOCK(DrawableIds.ic_lock),
    LOG_OUT(DrawableIds.ic_log_out),
    MONEY(DrawableIds.ic_money),
    MAP_PIN_SELECTED(DrawableIds.ic_map_pin_selected),
    MAP_PIN_UNSELECTED(DrawableIds.ic_map_pin_unselected),
    NAVIGATION_ACTIVE(DrawableIds.ic_navigation_active),
    NAVIGATION_INACTIVE(DrawableIds.ic_navigation_inactive),
    NOT_AVAILABLE(DrawableIds.ic_not_available),
    NOTIFICATION_CUP(DrawableIds.ic_notification_cup),
    NOTIFICATION_CALENDAR(DrawableIds.ic_notification_calendar),
    NOTIFICATION_NEW(DrawableIds.ic_notification_new),
    NOTIFICATION_SALE(DrawableIds.ic_notification_sale),
    NOTIFICATION_SETTINGS(DrawableIds.ic_notification_settings),
    PAGER_DOTS_6(DrawableIds.ic_pager_dots_6),
    PAGER_DOTS_8(DrawableIds.ic_pager_dots_8),
    PAY_ICON_GOOGLE(DrawableIds.ic_pay_icon_google),
    PAY_ICON_APPLE(DrawableIds.ic_pay_icon_apple),
    PHONE(DrawableIds.ic_phone),
    PIN(DrawableIds.ic_pin),
    PLACEHOLDER(DrawableIds.ic_placeholder),
    PLACEHOLDER_WITHOUT_BACKGROUND(DrawableIds.ic_placeholder_without_background),
    SHIELD(DrawableIds.ic_shield),
    TICKET(DrawableIds.ic_ticket),
    TICK(DrawableIds.ic_tick),
    TICK_SELECTED(DrawableIds.ic_tick_selected),
    TICK_UNSELECTED(DrawableIds.ic_tick_unselected),
    TELEGRAM(DrawableIds.ic_telegram),
    USER_EDIT(DrawableIds.ic_user_edit),
    USER_PROGRESS(DrawableIds.ic_user_progress),
    USER_SUCCESS(DrawableIds.ic_user_success),
    USER_STAND(DrawableIds.ic_user_stand),
    USER_CROSS(DrawableIds.ic_user_cross),
    USER_PLUS(DrawableIds.ic_user_plus),
    UNKNOWN_PERSON(DrawableIds.ic_unknown_person),
    VK_BLACK(DrawableIds.ic_vk_black),
    WEB(DrawableIds.ic_web),
    SBP(DrawableIds.ic_sbp),
    PLUS(DrawableIds.ic_plus),
    LOADING(DrawableIds.ic_loading),
    CLOSE(DrawableIds.ic_close),
    BUBBLE_CORP(DrawableIds.ic_bubble_corp),
    BUBBLE_REGULAR(DrawableIds.ic_bubble_regular),
    ULTRA_WHITE(DrawableIds.ic_ultra_white),
    ULTRA_ONLY_IS(DrawableIds.ic_ultra_only_is),
    /**
     * Three separate ids for min, mid and max levels. There is no ranking method, so a caller that
     * orders them relies on ordinal or compareTo, which follow declaration order; reordering these
     * lines would change that result.
     */
    REFERRAL_BONUS_MIN(DrawableIds.ic_referral_bonus_min),
    REFERRAL_BONUS_MID(DrawableIds.ic_referral_bonus_mid),
    REFERRAL_BONUS_MAX(DrawableIds.ic_referral_bonus_max);

    /**
     * Returns res unchanged, with no lookup or fallback, so every constant yields exactly the id
     * it was declared with.
     */
    fun drawableId(): Int = res
}
