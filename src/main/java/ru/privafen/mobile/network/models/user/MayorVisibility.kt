/*
 * Lists two visibility levels, which are serialized as the hyphenated strings below rather than as
 * the constant names.
 */
package ru.privafen.mobile.network.models.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MayorVisibility {
    @SerialName("only-me")
    ONLY_ME,

    @SerialName("all-users")
    ALL_USERS
}
