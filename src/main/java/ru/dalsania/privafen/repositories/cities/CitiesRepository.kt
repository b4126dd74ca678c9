/*
 * Supplies the city list as LiveData, showing cached cities first and then refreshing from the
 * service in the background. Load errors go to a separate LiveData that stays set until
 * errorLoadCitiesShowed clears it.
 */
package ru.dalsania.privafen.repositories.cities

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.dalsania.privafen.di.PrivafenApp
import ru.privafen.mobile.network.api.models.select_city.SelectCityResponse
import ru.privafen.mobile.network.local_storage_interfaces.ICitiesRepository
import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService

class CitiesRepository : ICitiesRepository {
    private val citiesLiveData = MutableLiveData<Any?>()

    private val errorLiveData = MutableLiveData<Exception?>()

    override fun errorLoadCitiesShowed() {
        // Posting null clears the stored error.
        errorLiveData.postValue(null)
    }

    private val storage = CitiesStorage()

    init {
        // If the component is null, privafenService stays uninitialised and the first access throws
        // UninitializedPropertyAccessException.
        PrivafenApp.component?.injectCitiesRepository(this)
    }

    @Inject
    lateinit var privafenService: IPrivafenService

    override val cities: LiveData<Any?>
        get() = citiesLiveData

    /**
     * Fetches and caches the cities and returns them; nothing is posted to the LiveData.
     */
    override suspend fun loadCitiesNow(): SelectCityResponse {
        val newData = privafenService.getCities()
        storage.saveCities(newData)
        return newData
    }

    override fun updateCities() {
        val citiesData = storage.loadCities()

        if (citiesData != null) {
            // postValue hands off to the main thread, and LiveData keeps only the last pending
            // value, so a quick network reply can replace this cached value before observers see
            // it.
            citiesLiveData.postValue(ICitiesRepository.CitiesSuccess(citiesData.data))
        }

        CoroutineScope(Dispatchers.IO).launch {
            try {
                val newData = privafenService.getCities()

                // An empty reply posts CitiesEmpty but leaves the saved cities untouched.
                if (newData.data.isNotEmpty()) {
                    citiesLiveData.postValue(ICitiesRepository.CitiesSuccess(newData.data))
                    storage.saveCities(newData)
                } else {
                    citiesLiveData.postValue(ICitiesRepository.CitiesEmpty)
                }
            } catch (e: Exception) {
                // CitiesEmpty is posted only if no cached cities were posted just before.
                if (citiesData == null) {
                    citiesLiveData.postValue(ICitiesRepository.CitiesEmpty)
                }
                // Any exception, including one from saveCities after success was posted, ends up
                // here.
                errorLiveData.postValue(e)
            }
        }
    }
}
