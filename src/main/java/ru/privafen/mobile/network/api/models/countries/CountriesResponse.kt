/*
 * Wraps the country list under a data field; it is Java-Serializable, as each CountryItem is.
 */
package ru.privafen.mobile.network.api.models.countries

import java.io.Serializable

data class CountriesResponse(
    val data: List<CountryItem>
) : Serializable
