/*
 * Serializable record of a login button click, with optional fields and a default "BUTTON"
 * category.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

@Serializable
data class ButtonClickEvent(
    val sdkVersion: String? = null,
    val clientId: String? = null,
    val partnerName: String? = null,
    val logUid: String? = null,
    val authApp: String? = null,
    val channel: String? = null,
    val personalView: String? = null,
    val authType: String? = null,
    val eventCategory: String? = "BUTTON",
) : ConfigModel {
    val buttonLabel: String = "SID Login Button Click"
    /**
     * Reports the constant buttonLabel as the type; it is declared outside the constructor, so
     * equals and copy ignore it.
     */
    override val type
        get() = buttonLabel
}
