/*
 * Serializable request body holding a personal filter's name, method and params as required
 * strings.
 */
package ru.privafen.mobile.network.models.personal_filter

import kotlinx.serialization.Serializable

@Serializable
data class ParamReqSavePersonalFilter(
    val name: String,
    val method: String,
    val params: String
)
