/*
 * Wraps a home blocks reply: the raw data objects plus the typed included resources, both
 * nullable.
 */
package ru.privafen.mobile.network.api.models.home.blocks

import org.json.JSONObject
import java.io.Serializable

data class HomeBlocksResponse(
    val data: List<JSONObject>?,
    val included: List<HomeBlockItemData>?
) : Serializable
