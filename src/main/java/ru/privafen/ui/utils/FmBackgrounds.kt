/*
 * Maps a fixed set of background drawable resource ids from DrawableIds to enum constants, so UI
 * code can pass a typed value instead of a raw Int and read the id back with drawableId(). Each
 * constant carries exactly one id, fixed at compile time. The enum holds no other state and offers
 * no lookup from an id back to a constant.
 */
package ru.privafen.ui.utils

import ru.privafen.ui.DrawableIds

/**
 * res is a public val, so callers can read it directly or through drawableId(); both give the same
 * Int. Nothing here checks that ids are distinct, so two constants could point at the same
 * drawable.
 */
enum class FmBackgrounds(val res: Int) {
    BG_ABIK(DrawableIds.bg_abik),
    BG_VIDEO_COURSES(DrawableIds.bg_video_courses),
    BG_CLUSTER_MAP_UNSELECTED(DrawableIds.bg_cluster_map_unselected),
    BG_CLUSTER_MAP_SELECTED(DrawableIds.bg_cluster_map_selected),
    BG_DISCOUNT_OFFER_WITH_CHANGE_ACTIVATED(DrawableIds.bg_discount_offer_with_change_activated),
    BG_DISCOUNT_OFFER_WITH_CHANGE_NORMAL(DrawableIds.bg_discount_offer_with_change_normal),
    BG_ITEM_SCHEDULE(DrawableIds.bg_item_schedule),
    BG_IS_IN_WAITING_LIST(DrawableIds.bg_is_in_waiting_list),
    BG_SCHEDULE_BOOKED(DrawableIds.bg_schedule_booked),
    BG_RIPPLE_TOP_GREY_16(DrawableIds.bg_ripple_top_grey_16),
    BG_RIPPLE_BOTTOM_GREY_16(DrawableIds.bg_ripple_bottom_grey_16),
    BG_RIPPLE_GREY_16(DrawableIds.bg_ripple_grey_16),
    BG_SUBSCRIPTION(DrawableIds.bg_subscription),
    BG_GREEN_3(DrawableIds.bg_green_3),
    BG_GRADIENT_3(DrawableIds.bg_gradient_3),
    BG_GREY_7(DrawableIds.bg_grey_7),
    BG_ERROR_GREY_7(DrawableIds.bg_error_grey_7),

    /**
     * Declaration order sets each constant's ordinal and the order of values(), so inserting or
     * moving a constant shifts the ordinals of every constant after it; the blank lines only group
     * entries and have no effect on the code.
     */
    BG_GREY_16(DrawableIds.bg_grey_16),
    BG_BORDER_GREY_16(DrawableIds.bg_border_grey_16),
    BG_BORDER_GREEN_16(DrawableIds.bg_border_green_16),
    BG_BORDER_ERROR_GREY_16(DrawableIds.bg_border_error_grey_16),
    BG_ITEM_BORDER_GREY_16(DrawableIds.bg_item_border_grey_16),

    BG_PRIVAFEN_SEARCH_ADDR_VIEW(DrawableIds.bg_privafen_search_addr_view),
    BG_PRIVAFEN_SEARCH_ADDR_VIEW_ERROR(DrawableIds.bg_privafen_search_addr_view_error),

    BG_MANAGE_PRICE(DrawableIds.bg_manage_price),
    BG_ROUNDED_DIALOG(DrawableIds.bg_rounded_dialog),
    BG_ITEM_SUBSCRIPTION_BOTTOM_PART_SELECTED(DrawableIds.bg_item_subscription_bottom_part_selected),
    BG_ITEM_SUBSCRIPTION_BOTTOM_PART(DrawableIds.bg_item_subscription_bottom_part),
    BG_ITEM_SUBSCRIPTION_MIDDLE_PART_SELECTED(DrawableIds.bg_item_subscription_middle_part_selected),
    BG_ITEM_SUBSCRIPTION_MIDDLE_PART(DrawableIds.bg_item_subscription_middle_part),

    BG_ITEM_STROKE_READ(DrawableIds.bg_item_stroke_read),
    BG_ITEM_STROKE_NOT_READ(DrawableIds.bg_item_stroke_not_read),

    BG_STUDIOS_DISCOUNT_SELECTION(DrawableIds.bg_studios_discount_selection),
    BG_STUDIOS_DISCOUNT_SELECTION_CROP(DrawableIds.bg_studios_discount_selection_crop),
    BG_ULTRA_PROFILE_ACTIVE(DrawableIds.bg_ultra_profile_active),
    BG_ULTRA_PROFILE_INACTIVE(DrawableIds.bg_ultra_profile_inactive),
    BG_RIPPLE_BOTTOM_GREY_24(DrawableIds.bg_ripple_bottom_grey_24),
    BG_ULTRA_STUDIO_CLASSES(DrawableIds.bg_ultra_studio_classes),
    BG_1409_PROMO(DrawableIds.bg_1409_promo),
    BG_WELCOME_PROMO(DrawableIds.bg_welcome_promo),
    BG_DISCOUNT_PROMO(DrawableIds.bg_discount_promo);

    /**
     * Returns the stored id unchanged and never resolves or loads the drawable, so a wrong id only
     * shows up where a caller hands it to the resource system.
     */
    fun drawableId(): Int = res
}
