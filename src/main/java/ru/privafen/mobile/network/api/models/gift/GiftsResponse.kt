/*
 * Response wrapper holding a nullable list of Gift entries.
 */
package ru.privafen.mobile.network.api.models.gift

data class GiftsResponse (
    val data: List<Gift>?
)
