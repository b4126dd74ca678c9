/*
 * Holds data for the gift subscription screen: country lists for phone and delivery input, plus
 * requests for gifts, delivery cost, address suggestions and remote config. Each request is
 * wrapped by tryCatchViewStateFlow. The get methods return that flow to the caller, while
 * loadCountries starts its own flow in viewModelScope. onRefresh reloads the countries.
 */
package ru.dalsania.privafen.ui.main.gift_subscription

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import app.profile.AppSharedPrefsStore
import ru.dalsania.privafen.data.remote_confige.FirebaseRemoteConfigRepository
import ru.dalsania.privafen.data.remote_confige.FirebaseRemoteConfigRepositoryImpl
import ru.dalsania.privafen.util.getCityId
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.models.countries.CountryItem

class GiftViewModel : BaseViewModel() {
    val remoteConfigRepository: FirebaseRemoteConfigRepository =
        FirebaseRemoteConfigRepositoryImpl()

    val countriesFlow = MutableStateFlow<List<CountryItem>?>(null)
    val deliveryCountriesFlow = MutableStateFlow<List<CountryItem>?>(null)

    /** The countries picked for the buyer's and the recipient's phone; the first country until one is picked. */
    val buyersCountry = MutableStateFlow<CountryItem?>(null)
    val recipientCountry = MutableStateFlow<CountryItem?>(null)

    override fun onRefresh() {
        super.onRefresh()

        loadCountries()
    }

    fun getGeoSuggest(address: String) = tryCatchViewStateFlow { privafenService.getGeoSuggest(address) }
    fun getDeliveryPrice(address: String) = tryCatchViewStateFlow { privafenService.getCertificateDeliveryCost(address) }
    /**
     * Gifts are requested for the city id taken from the stored user info.
     */
    fun getGifts() = tryCatchViewStateFlow { privafenService.getGifts(userProfileStorage.getUserInfo().getCityId()) }

    fun getRemoteConfig() = tryCatchViewStateFlow {
        remoteConfigRepository.fetchData()
    }

    fun loadCountries() {
        // The flow is launched here rather than returned, so results reach callers only through
        // the country flows.
        tryCatchViewStateFlow { privafenService.getCountries()
            .apply {
                AppSharedPrefsStore.saveCountries(this)
                countriesFlow.value = this.data.toList()
                deliveryCountriesFlow.value = this.data.toList()
                // A country already chosen is kept. Only while it is null does the first loaded
                // country become the default, and an empty list leaves it null.
                buyersCountry.value = buyersCountry.value ?: this.data.firstOrNull()
                recipientCountry.value = recipientCountry.value ?: this.data.firstOrNull()
            }}.launchIn(viewModelScope)
    }
}
