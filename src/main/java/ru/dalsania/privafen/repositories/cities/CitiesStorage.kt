/*
 * Persists the city list as JSON in private SharedPreferences, converting it with the
 * FmJsonConverter adapter for SelectCityResponse.
 */
package ru.dalsania.privafen.repositories.cities

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.profile.JsonStorageBase
import ru.privafen.mobile.network.api.FmJsonConverter
import ru.privafen.mobile.network.api.models.select_city.SelectCityResponse

class CitiesStorage : JsonStorageBase() {
    private val preferencesName = "studios_filter_preferences"
    private val citiesKey = "field_cities_data_ver2"

    /**
     * Looked up on every access rather than held.
     */
    private val preferences: SharedPreferences
        get() = getContext().getSharedPreferences(preferencesName, Context.MODE_PRIVATE)

    fun loadCities(): SelectCityResponse? {
        val json = preferences.getString(citiesKey, null)
        val adapter = FmJsonConverter.getAdapter(SelectCityResponse::class.java)
        // Returns null when nothing has been saved under the key.
        return if (json != null) adapter.fromJson(json) else null
    }

    fun saveCities(value: SelectCityResponse) {
        // By default, edit from core-ktx applies the write without waiting for the disk.
        preferences.edit {
            putString(citiesKey, FmJsonConverter.getAdapter(SelectCityResponse::class.java).toJson(value))
        }
    }
}
