/*
 * Wraps the list of cities read from the JSON key data.
 */
package ru.privafen.mobile.network.api.models.select_city

data class SelectCityResponse(
    val data: List<City>
)
