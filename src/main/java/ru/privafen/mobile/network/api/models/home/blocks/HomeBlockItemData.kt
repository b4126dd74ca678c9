/*
 * Holds one included resource as its id and type, with attributes and relationships kept as raw
 * JSON.
 */
package ru.privafen.mobile.network.api.models.home.blocks

import org.json.JSONObject
import java.io.Serializable

data class HomeBlockItemData(
    val id: String,
    val type: String,
    val attributes: JSONObject?,
    val relationships: JSONObject?,
) : Serializable
