/*
 * Loads the data behind the gift subscription screen: delivery cost, address suggestions, gifts
 * for the user's city, remote config and countries. Each request is wrapped by
 * tryCatchViewStateFlow, and the getters return that flow to the caller to collect. loadCountries,
 * started from onInitialize, collects its own flow in viewModelScope and publishes the result to
 * two state flows.
 */
package ru.dalsania.privafen.ui.main.gift_subscription

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import ru.dalsania.privafen.data.remote_confige.FirebaseRemoteConfigRepository
import ru.dalsania.privafen.data.remote_confige.FirebaseRemoteConfigRepositoryImpl
import app.profile.AppSharedPrefsStore
import ru.dalsania.privafen.util.getCityId
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.models.countries.CountryItem

class GiftFragmentViewModel : BaseViewModel() {
  val remoteConfigRepository: FirebaseRemoteConfigRepository = FirebaseRemoteConfigRepositoryImpl()

  /**
   * Both stay null until the countries response arrives. Each gets its own copy of the response
   * list through toList, so one can be replaced without affecting the other.
   */
  val countries = MutableStateFlow<List<CountryItem>?>(null)
  val countryList = MutableStateFlow<List<CountryItem>?>(null)

  override fun onInitialize() {
    super.onInitialize()

    loadCountries()
  }

  fun getDeliveryPrice(address: String) = tryCatchViewStateFlow {
    privafenService.getCertificateDeliveryCost(address)
  }

  fun getGeoSuggest(address: String) = tryCatchViewStateFlow {
    privafenService.getGeoSuggest(address)
  }


  fun getGifts() = tryCatchViewStateFlow {
    privafenService.getGifts(userProfileStorage.getUserInfo().getCityId())
  }

  fun getRemoteConfig() = tryCatchViewStateFlow {
    remoteConfigRepository.fetchData()
  }

  fun loadCountries() {
    tryCatchViewStateFlow {
      privafenService.getCountries().also {
        AppSharedPrefsStore.saveCountries(it)
        countries.value = it.data.toList()
        countryList.value = it.data.toList()
      }
    }.launchIn(viewModelScope)
  }
}
