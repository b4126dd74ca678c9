package ru.dalsania.privafen.ui.main.subscription

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import pricing.PriceFormatter
import ru.dalsania.privafen.network.services.DeeplinkWrapper
import ru.dalsania.privafen.util.getCityId
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.models.services.Service
import ru.privafen.mobile.network.api.models.services.ServicesResponse
import ru.privafen.mobile.network.api.models.user.UserInfo

class SubscriptionViewModel : BaseViewModel() {
    var services: List<Service>? = null
    var credits: List<Service>? = null

    /**
     * Every assignment, including the one made inside refreshItems, runs a full refresh and
     * re-emits the selected item.
     */
    var selectedId: String? = null
        set(value) {
            field = value
            refresh()
        }

    var items: List<BillingItem> = emptyList()
        private set

    private val mutableLiveData = MutableLiveData<BillingItem?>(null)
    val liveData: LiveData<BillingItem?> = mutableLiveData

    private fun refreshItems() {
        items = userProfileStorage.getClientBillingData().data.map {
            when {
                // Credits are kept sorted by price, so this is the cheapest credit, or null before
                // credits have loaded.
                it.isCorporate() -> ServiceBillingItem(credits?.firstOrNull(), it)
                userDataHelper().havePersonalSubscriptionRecurrent() -> ServiceBillingItem(credits?.firstOrNull(), it)
                else -> SimpleBillingItem(it)
            }
        }.filter { !it.billingData.isLocked(PriceFormatter.buyMode) }
        // Fall back to the first available item when the current selection is missing
        if (selectedId == null || !items.map { it.billingData.id }.contains(selectedId)) {
            val newSelectedId = items.firstOrNull()?.billingData?.id
            // Stops the setter recursion: with no items both ids are null, so nothing is
            // reassigned and refresh does not repeat.
            if (newSelectedId != selectedId) {
                selectedId = newSelectedId
            }
        }
        // When no item matches, the last emitted value stays in place.
        items.firstOrNull { it.billingData.id == selectedId }?.let { mutableLiveData.value = it }
    }

    fun assignService(item: Service) {
        (mutableLiveData.value as? ServiceBillingItem)?.let {
            if (it.billingData.isPersonal()) {
                it.service = item
            }
        }
        // The item is changed in place, so setting the same value again is what notifies
        // observers.
        mutableLiveData.value = mutableLiveData.value
    }

    fun getUserInfo2(): UserInfo {
        return userProfileStorage.getUserInfo()
    }

    fun loadData(forced: Boolean) = tryCatchViewStateFlow {
        val cityId = userProfileStorage.getUserInfo().getCityId()
        var userResponse: UserInfo? = null
        var servicesResponse: ServicesResponse? = null
        var creditsResponse: ServicesResponse? = null

        // Each request fails on its own, so the later requests still run and their data is still
        // saved.
        try {
            userResponse = privafenService.getUser(forced)
        } catch (_: Exception) {}
        try {
            servicesResponse = privafenService.getServices(cityId)
        } catch (_: Exception) {}
        try {
            creditsResponse = privafenService.getCredits(cityId)
        } catch (_: Exception) {}

        servicesResponse?.let {
            // Cheapest first; compareValues puts null prices before any price.
            services = it.data?.sortedWith { o1, o2 ->
                compareValues(o1.price, o2.price)
            }
            userProfileStorage.saveSubscriptionServices(services)
        }
        creditsResponse?.let {
            credits = it.data?.sortedWith { o1, o2 ->
                compareValues(o1.price, o2.price)
            }
            userProfileStorage.saveSubscriptionCredits(credits)
        }
        // Any failed request is reported as an error after saving what was received
        if (userResponse == null || servicesResponse == null || creditsResponse == null) {
            throw Exception()
        }
        refresh()
    }

    fun refresh() {
        refreshItems()
        // Re-emits even when refreshItems found no matching item to post.
        mutableLiveData.value = mutableLiveData.value
    }

    fun deeplinkCheckUserHasRecurrent(showAskChangeSubAction: () -> Unit) = tryCatchViewStateFlow {
        val user = privafenService.getUser()
        val nextPaymentDate = userDataHelper().getPersonalDataRecurrent()?.nextPaymentDate
        if (!nextPaymentDate.isNullOrEmpty() && user.daysLeft != 0 && userDataHelper().havePersonalSubscriptionRecurrent())
            showAskChangeSubAction()
    }

    fun getServicesWithSubscription(): List<Service> {
        val result = mutableListOf<Service>()
        // A null hasSubscription counts as false, and null services give an empty list.
        services?.let { result.addAll(it.filter { it.hasSubscription == true }) }
        return result
    }

    companion object {
        /** The pending checkout deep link, shared by every instance. */
        val deeplinkFlow = MutableStateFlow(DeeplinkWrapper<DeeplinkData>(null))

        /** One-off screen events; a handled event is set back to null. */
        val events = MutableStateFlow<Event?>(null)
    }

    data class DeeplinkData(
        val enableRecurrent: Boolean,
        val promocode: String?
    )

    sealed class Event

    object AskChangeSubscription : Event()
}
