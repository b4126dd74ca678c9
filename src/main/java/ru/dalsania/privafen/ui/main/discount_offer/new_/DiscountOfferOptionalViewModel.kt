/*
 * Holds the subscribable services for the discount offer screen in a state flow. The flow is first
 * filled from cached profile data and later replaced by loadServices with the server list for the
 * user's city. Both sources keep only services whose hasSubscription is true. applyPendingPromo
 * separately hands a stored promo deep link to SubscriptionViewModel.
 */
package ru.dalsania.privafen.ui.main.discount_offer.new_

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import ru.dalsania.privafen.network.services.DeeplinkWrapper
import app.profile.HomePrefsStorage
import ru.dalsania.privafen.util.getCityId
import ru.dalsania.privafen.ui.main.subscription.SubscriptionViewModel
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.models.services.Service

class DiscountOfferOptionalViewModel : BaseViewModel() {
  private val subscriptionServices: MutableStateFlow<List<Service>?> = MutableStateFlow(
    userProfileStorage.getSubscriptionServices()?.filter { it.hasSubscription == true }?.map { service ->
      service
    }
  )

  fun applyPendingPromo() {
    val promoLink = HomePrefsStorage.getDeepLink() ?: return
    // A link without "promocode=" stays stored and nothing is sent.
    val code = promoLink.takeIf { it.contains("promocode=") }?.let { extractPromocode(it) } ?: return
    // The stored link is cleared, so a later call finds nothing and does not send the same code
    // again.
    HomePrefsStorage.setDeepLink(null)
    SubscriptionViewModel.deeplinkFlow.value = DeeplinkWrapper(SubscriptionViewModel.DeeplinkData(false, code))
  }

  /**
   * For example, "a?promocode=ABC&x=1" gives "ABC"; the text after the last "promocode=" is cut at
   * the first "&".
   */
  fun extractPromocode(url: String): String? = url.split("promocode=").lastOrNull()?.split("&")?.firstOrNull()

  fun getSubscriptionServices(): MutableStateFlow<List<Service>?> = subscriptionServices

  fun loadServices(): Job = viewModelScope.launch {
    try {
      getSubscriptionServices().value = privafenService.getServices(userProfileStorage.getUserInfo().getCityId()).data?.filter { it.hasSubscription == true }
    } catch (e: Exception) {
      Logger.logError(e)
    }
  }
}
