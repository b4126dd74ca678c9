package ru.dalsania.privafen.ui.main.studios.filter.geopoint

import ru.dalsania.privafen.util.getCityId
import ru.privafen.common.api.ui.base.BaseViewModel

/**
 * Loads the city of the current user for the geo point filter
 */
class FilterGeoPointRootViewModel : BaseViewModel() {
    /**
     * Requests the city stored in the current user's profile.
     */
    fun getGeoPoints() = tryCatchViewStateFlow {
        privafenService.getCity(userProfileStorage.getUserInfo().getCityId())
    }
}
