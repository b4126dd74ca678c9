/*
 * Serializable payload pairing an address text and type with its latitude and longitude.
 */
package ru.privafen.mobile.network.models.my_addresses

import kotlinx.serialization.Serializable

@Serializable
data class MyAddressesRequest(
    val type: String,
    val lat: Double,
    val lng: Double,
    val address: String
)
