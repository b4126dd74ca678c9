/*
 * Holds the actions of the city screen: saving a chosen city and refreshing the city list through
 * the shared cities repository.
 */
package ru.dalsania.privafen.ui.main.studios.filter.selectcity

import kotlinx.coroutines.flow.Flow
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.util.cityOrDefault
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.api.models.select_city.City
import ru.privafen.mobile.network.api.models.user.User

class SelectCityFragmentViewModel : BaseViewModel() {

    fun changeCity(item: City): Flow<ViewState> {
        // Users who are not authorized get Success(true) from the preload step, after the change
        // is tracked; authorized users skip that step. The try step saves the city id to the user
        // profile and clears the dictionary cache, then tracks the title of the city in the
        // returned user info.
        return tryCatchViewStateFlow(
            preloadAction = {
                if (PrivafenApp.isAuthorized()) return@tryCatchViewStateFlow
                AnalyticWrapper.trackCityChange(item.title)
                emit(ViewState.Success(true))
            },
            tryAction = {
                val newInfo = privafenService.updateUser(User(cityId = item.id))
                privafenService.clearDictionaryCache()
                AnalyticWrapper.trackCityChange(newInfo.cityOrDefault.title)
                true
            },
        )
    }

    fun refreshCities(){
        getCitiesRepository().updateCities()
    }
}
