/*
 * Serializable user info; uid, name and avatar each default to null when absent.
 */
package com.yandex.pay.core.models.dto

import kotlinx.serialization.Serializable

@Serializable
internal class UserInfoDto(
    val uid: String? = null,
    val name: String? = null,
    val avatar: AvatarDto? = null
)
