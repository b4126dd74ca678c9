/*
 * Runs the address step of onboarding as three request flows, each wrapped by
 * tryCatchViewStateFlow: loading cities and picking the nearest one, turning coordinates into an
 * address, and suggesting addresses. The two geo calls share an error mapping that merges the
 * extracted error items into one message.
 */
package ru.dalsania.privafen.ui.onboarding.address

import kotlinx.coroutines.delay
import ru.dalsania.privafen.util.FormatUtils
import ru.dalsania.privafen.util.extractErrorList
import ru.dalsania.privafen.util.findNearestCity
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG
import ru.privafen.mobile.network.api.models.LatLng
import ru.privafen.mobile.network.api.models.geo.GeoAddressData
import ru.privafen.mobile.network.api.models.signup.Error

class OnBoardingAddressViewModel : BaseViewModel() {

    fun chooseCityAutomatically(onboardingAddress: GeoAddressData) = tryCatchViewStateFlow {
        val response = getCitiesRepository().loadCitiesNow()
        // If no nearest city is found, nothing is stored, but the full list is still returned.
        response.data.findNearestCity(LatLng(onboardingAddress.lat, onboardingAddress.lng))?.let {
            userProfileStorage.setSelectedAutomaticallyCityId(it.id.toString())
        }
        response.data
    }

    /**
     * Uses UNKNOWN_ERROR_MSG when no error list can be extracted; otherwise each item's detail
     * becomes an Error passed to FormatUtils.
     */
    fun getGeoByCoords(lat: Double, lng: Double) = tryCatchViewStateFlow(errorAction = {
        val errors = it.extractErrorList
        BaseViewModel.ErrorMessage(
            if (errors == null) UNKNOWN_ERROR_MSG
            else FormatUtils.errorsToString(errors.map { item -> Error(item.detail) }.toMutableList())
        )
    }) {
        // Every lookup therefore takes at least 1200 ms.
        delay(1200)
        privafenService.getGeoByCoords(lat, lng)
    }

    fun getGeoSuggest(address: String) = tryCatchViewStateFlow(errorAction = {
        val errors = it.extractErrorList
        BaseViewModel.ErrorMessage(
            if (errors == null) UNKNOWN_ERROR_MSG
            else FormatUtils.errorsToString(errors.map { item -> Error(item.detail) }.toMutableList())
        )
    }) {
        // Only the data field is emitted, whereas getGeoByCoords emits the whole response.
        privafenService.getGeoSuggest(address).data
    }
}
