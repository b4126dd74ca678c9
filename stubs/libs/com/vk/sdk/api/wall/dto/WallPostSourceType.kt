// Stand-in for the VK SDK (com.vk:android-sdk-core / -api are not served here): where a wall post came from.
package com.vk.sdk.api.wall.dto

enum class WallPostSourceType(val value: String) {
    VK("vk"),
    WIDGET("widget"),
    API("api"),
    RSS("rss"),
    SMS("sms"),
    MVK("mvk"),
}
