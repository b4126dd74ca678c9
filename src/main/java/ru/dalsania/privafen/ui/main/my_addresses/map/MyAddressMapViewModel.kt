/*
 * Backs the address map screen: it looks up suggestions for typed text, turns coordinates into an
 * address, and creates or updates a saved address, each by wrapping a privafenService call in
 * tryCatchViewStateFlow. Both lookups share one error mapping: an HttpError body becomes a
 * message, and any other error becomes UNKNOWN_ERROR_MSG.
 */
package ru.dalsania.privafen.ui.main.my_addresses.map

import kotlinx.coroutines.delay
import ru.dalsania.privafen.util.FormatUtils
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.FmJsonConverter
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG
import ru.privafen.mobile.network.api.models.geo.GeoAddressData
import ru.privafen.mobile.network.api.models.my_addresses.MyAddressesRequest
import ru.privafen.mobile.network.api.models.signup.SignUpErrorResponse
import ru.privafen.mobile.network.models.HttpError

class MyAddressMapViewModel : BaseViewModel() {

    fun getGeoSuggest(address: String) = tryCatchViewStateFlow(null, {
        var errorMessage = UNKNOWN_ERROR_MSG

        // Parses the error body as SignUpErrorResponse and joins its errors with
        // FormatUtils.errorsToString.
        if (it is HttpError) {
            errorMessage = FormatUtils.errorsToString(
                FmJsonConverter.getAdapter(SignUpErrorResponse::class.java).fromJson(it.bodyText)?.errors?.toMutableList()
            )
        }

        ErrorMessage(errorMessage)
    }) {
        privafenService.getGeoSuggest(address).data
    }

    /**
     * Waits 1200 ms before the request and, unlike getGeoSuggest, yields the whole response rather
     * than its data field.
     */
    fun getGeoByCoords(lat: Double, lng: Double) =
        tryCatchViewStateFlow(null, { error ->
            var errorMessage = UNKNOWN_ERROR_MSG

            if (error is HttpError) {
                errorMessage = FormatUtils.errorsToString(
                    FmJsonConverter.getAdapter(SignUpErrorResponse::class.java).fromJson(error.bodyText)?.errors?.toMutableList()
                )
            }

            ErrorMessage(errorMessage)
        }, tryAction = {
            delay(1200)
            privafenService.getGeoByCoords(lat, lng)
        })

    /**
     * Copies lat, lng and address from the chosen GeoAddressData into the request, together with
     * the given type.
     */
    fun sendMyAddressNew(type: String,adrAttributes: GeoAddressData) = tryCatchViewStateFlow {
        val request = MyAddressesRequest(type = type,lat = adrAttributes.lat,lng = adrAttributes.lng,address = adrAttributes.address)
        privafenService.sendMyAddressNew(request)
    }

    /**
     * Builds the same request as sendMyAddressNew but sends it as a change to the address with
     * this id.
     */
    fun changeMyAddress(id:Int,type: String,adrAttributes: GeoAddressData) = tryCatchViewStateFlow {
        val request = MyAddressesRequest(type = type,lat = adrAttributes.lat,lng = adrAttributes.lng,address = adrAttributes.address)
        privafenService.myAddressChange(id =id,data = request)
    }
}
