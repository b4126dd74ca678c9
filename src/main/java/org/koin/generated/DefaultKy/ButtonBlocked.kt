/*
 * Serializable event record for a blocked login button, with optional details and a fixed type
 * string.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

@Serializable
data class ButtonBlocked(
    val reason: String? = null,
    val sdkVersion: String? = null,
    val clientId: String? = null,
    val partnerName: String? = null,
    val eventCategory: String? = "BUTTON"
) : ConfigModel {
    override val type: String = "SID Login Blocked"
}
