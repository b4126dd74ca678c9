/*
 * Models one notification with a changeable viewed flag and an optional JSON payload.
 */
package ru.privafen.mobile.network.api.models.notification

import org.json.JSONObject

import ru.privafen.mobile.network.api.models.Diffable

 data class FitAttribute(
    val id: Int,
    val type: Int,
    val title: String,
    val description: String,
     var viewed: Boolean,
    val date: String,
    val payload: JSONObject?,
) : Diffable<String> {
    /**
     * Id 42 gives the diff key "42".
     */
    override val diffId get() = id.toString()
}
