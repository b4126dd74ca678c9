package ru.privafen.analytics

/**
 * The screen an event comes from, as sent in the events' source parameter.
 */
enum class SourceName(val value: String) {
    EMPTY(""),
    HOME("home"),
    SEARCH("search"),
    CLASS("class"),
    EVENT_SCHEDULE("event_schedule"),
    STUDIOS_MAP("studios_map"),
    STUDIOS_GEO_MAP("studios_geo_map"),
    STUDIOS_ON_MAP("studios_on_map"),
    STUDIOS_COMPILATION("studios_compilation"),
    DEEPLINK_STUDIO_INFO("deeplink_studio_info"),
}
