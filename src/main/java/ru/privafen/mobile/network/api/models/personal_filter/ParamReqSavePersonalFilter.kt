/*
 * Bundles three plain strings, name, method and params, as one value object.
 */
package ru.privafen.mobile.network.api.models.personal_filter

data class ParamReqSavePersonalFilter(
    val name: String,
    val method: String,
    val params: String
)
