/*
 * Contract for city data: loadCitiesNow suspends until it has a response, updateCities returns
 * nothing, and cities is an observable LiveData.
 */
package ru.privafen.mobile.network.local_storage_interfaces

import androidx.lifecycle.LiveData

import ru.privafen.mobile.network.api.models.select_city.City
import ru.privafen.mobile.network.api.models.select_city.SelectCityResponse

interface ICitiesRepository {
    val cities: LiveData<*>
    suspend fun loadCitiesNow(): SelectCityResponse
    fun updateCities()
    fun errorLoadCitiesShowed()

    data class CitiesSuccess(val data: List<City>) : CitiesResult
    object CitiesEmpty : CitiesResult
    /**
     * Marker for city results; CitiesSuccess wraps a city list and CitiesEmpty carries no data.
     */
    interface CitiesResult
}
