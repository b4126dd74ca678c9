/*
 * Serializable holder for two optional avatar URLs, both defaulting to null.
 */
package com.yandex.pay.core.models.dto

import kotlinx.serialization.Serializable

@Serializable
class AvatarDto(
    val lodpiUrl: String? = null,
    val hidpiUrl: String? = null
)
