package ru.dalsania.privafen.ui.main.gift_subscription

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import ru.dalsania.privafen.data.remote_confige.FirebaseRemoteConfigRepository
import ru.dalsania.privafen.data.remote_confige.FirebaseRemoteConfigRepositoryImpl
import app.profile.AppSharedPrefsStore
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.models.countries.Country

class GiftFragmentViewModel : BaseViewModel() {
  /**
   * Each instance builds its own remote config repository rather than receiving one.
   */
  val remoteConfigRepository: FirebaseRemoteConfigRepository = FirebaseRemoteConfigRepositoryImpl()

  val countries = MutableStateFlow<List<Country>?>(null)
  val countryList = MutableStateFlow<List<Country>?>(null)

  override fun onInit() {
    super.onInit()

    // Countries load as soon as the view model initialises, so both flows hold null until the
    // request completes.
    loadCountries()
  }

  fun getDeliveryPrice(address: String) = request {
    service.getCertificateDeliveryCost(address)
  }

  fun getGeoSuggest(address: String) = request {
    service.getGeoSuggest(address)
  }


  fun getGifts() = request {
    service.getGifts(tokensStorage.cityId)
  }

  fun getRemoteConfig() = request {
    remoteConfigRepository.fetchData()
  }

  fun loadCountries() {
    request {
      service.getCountries().also {
        AppSharedPrefsStore.saveCountries(it)
        // Each flow gets its own list from toList(), so changing one does not change the other.
        countries.value = it.data.toList()
        countryList.value = it.data.toList()
      }
    }.launchIn(viewModelScope)
  }
}
