/*
 * Serializable SSO settings in which each field maps to the serialized key of the same name and
 * defaults to null when that key is absent.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SsoModel(
    @SerialName(value = "webLink") val webLink: String? = null,
    @SerialName(value = "openIn") val openIn: String? = null,
    @SerialName(value = "clientId") val clientId: String? = null,
    @SerialName(value = "partnerColor") val partnerColor: String? = null
) {

    /**
     * The printed name is SSOModel, with different casing from the class.
     */
    override fun toString(): String =
        "SSOModel(webLink=$webLink, openIn=$openIn, clientId=$clientId, partnerColor=$partnerColor)"
}
