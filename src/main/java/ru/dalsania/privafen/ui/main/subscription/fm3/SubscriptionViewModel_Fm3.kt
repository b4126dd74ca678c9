/*
 * Loads the user, services, credits and client billing data into userProfileStorage, then turns
 * the stored billing data into a sorted list of typed items. loadData fetches all four and ends in
 * rebuildBillingItems, and assigning a new promocode also rebuilds. The selected item is the one
 * whose id equals promocode, so promocode doubles as the selection key. deeplinkFlow lives in the
 * companion object, so every instance shares one flow.
 */
package ru.dalsania.privafen.ui.main.subscription.fm3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import pricing.PriceFormatter
import ru.dalsania.privafen.network.services.DeeplinkWrapper
import ru.dalsania.privafen.util.getCityId
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.models.services.Service

class SubscriptionViewModel_Fm3 : BaseViewModel() {

    fun rebuildBillingItems() {
        // The sorts are stable: non-corporate items come before corporate ones, then unlocked
        // items before locked ones. For example, A (corporate, unlocked), B (plain, locked) and C
        // (plain, unlocked) become B, C, A and then C, A, B.
        billingItems =
            userProfileStorage.getClientBillingData().data.sortedBy { it.isCorporate() }
                .sortedBy { it.isLocked(PriceFormatter.lockReference()) }
                .map {
                    // Corporate is checked first, so corporate data that also has a recurrent
                    // subscription still becomes CorporateBillingItem.
                    when {
                        it.isCorporate() -> CorporateBillingItem(it)
                        it.haveSubscriptionRecurrent() -> RecurrentBillingItem(it)
                        else -> PlainBillingItem(it)
                    }
                }
                .sortedBy { it.billingData.isLocked(PriceFormatter.lockReference()) }

        if (promocode == null) {
            // Assigning here runs the setter, which rebuilds again with the new id. With no items,
            // promocode stays null and the selection is left unchanged.
            promocode = billingItems.firstOrNull()?.billingData?.id
        }

        // An id that matches no item keeps the previous selection.
        billingItems.find { it.billingData.id == promocode }?.let {
            mutableSelectedItem.value = it
        }
    }

    fun deeplinkCheckUserHasRecurrent(showAskChangeSubAction: () -> Unit) = tryCatchViewStateFlow {
        val user = privafenService.getUser()
        userProfileStorage.saveUserInfo(user)
        // A null nextPaymentDate fails this check, while a null daysLeft counts as 1 and passes.
        if (
            (userDataHelper().getPersonalDataRecurrent()?.nextPaymentDate
                ?.isEmpty() == false) &&
            (user.daysLeft ?: 1) != 0 &&
            userDataHelper().havePersonalSubscriptionRecurrent()
        ) {
            showAskChangeSubAction()
        }
    }

    fun loadData(forced: Boolean) = tryCatchViewStateFlow {
        // Uses the city of the stored user, read before this load refreshes it.
        val cityId = userProfileStorage.getUserInfo().getCityId()

        // A failed request yields null; whatever did arrive is still saved before the load fails
        val userInfo = try { privafenService.getUser(forced) } catch (e: Exception) { null }
        val services = try { privafenService.getServices(cityId) } catch (e: Exception) { null }
        val credits = try { privafenService.getCredits(cityId) } catch (e: Exception) { null }
        val billing = try { privafenService.getClientBilling() } catch (e: Exception) { null }

        userInfo?.let { userProfileStorage.saveUserInfo(it) }
        billing?.let { userProfileStorage.saveClientBillingData(it) }
        services?.let {
            // Null data clears the list and stores null; otherwise the services are sorted by
            // ascending price.
            this.services = services.data?.sortedBy { it.price }
            userProfileStorage.saveSubscriptionServices(this.services)
        }
        credits?.let {
            this.credits = credits.data?.sortedBy { it.price }
            userProfileStorage.saveSubscriptionCredits(this.credits)
        }

        // A missing billing response does not fail the load; the rebuild then uses billing data
        // stored earlier.
        if (
            userInfo == null ||
            services == null ||
            credits == null
        ) {
            throw Exception()
        }

        rebuildBillingItems()
    }


    fun getUnsubscribedServices(): List<Service> {
        // Services whose hasSubscription is null appear in neither list.
        return services?.filter { it.hasSubscription == false } ?: listOf()
    }

    fun getSubscribedServices(): List<Service> {
        return services?.filter { it.hasSubscription == true } ?: listOf()
    }

    private val mutableSelectedItem = MutableLiveData<BillingDataContainer?>()
    var promocode: String? = null
        set(value) {
            // Reassigning the same value does not trigger a rebuild.
            if (field != value) {
                field = value
                rebuildBillingItems()
            }
        }
    val selectedItemLiveData: LiveData<BillingDataContainer?> = mutableSelectedItem

    val currentUserInfo
        get() = userProfileStorage.getUserInfo()

    companion object {
        val deeplinkFlow = MutableStateFlow(DeeplinkWrapper<DeeplinkData>(null))
    }

    var billingItems = listOf<BillingDataContainer>()

    /**
     * Starts from the stored lists, so the getters return data before loadData succeeds.
     */
    private var services: List<Service>? = userProfileStorage.getSubscriptionServices()

    var credits: List<Service>? = userProfileStorage.getSubscriptionCredits()

    data class DeeplinkData(
        val enableRecurrent: Boolean,
        val promocode: String?
    )
}
