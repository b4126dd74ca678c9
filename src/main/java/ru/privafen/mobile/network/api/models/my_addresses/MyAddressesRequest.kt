/*
 * Request body for saving an address: the fields of MyAddressesData without id or accountId.
 */
package ru.privafen.mobile.network.api.models.my_addresses

data class MyAddressesRequest(
    val type: String,
    val lat: Double,
    val lng: Double,
    val address: String
)
