// Stand-in for the VK SDK (com.vk:android-sdk-core / -api are not served here): the id of a VK user or community.
package com.vk.dto.common.id

data class UserId(val value: Long)
