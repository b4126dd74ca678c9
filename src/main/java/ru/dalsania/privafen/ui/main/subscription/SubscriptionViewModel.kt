/*
 * Holds the subscription screen state: the service, credit and billing-record lists, the trial,
 * and the current selection on each tab. loadData fetches everything, saves it in
 * userProfileStorage and calls refresh, which rebuilds the billing items, reloads the trial from
 * storage, recomputes the UI mode and re-emits the selected billing item. updateUiMode is the one
 * place that chooses the SubscriptionUiState and repairs stale selections, and every tab or
 * selection handler calls it after changing state. Assigning selectedId triggers refresh, so
 * refreshItems assigns it only when the value actually changes.
 */
package ru.dalsania.privafen.ui.main.subscription

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import pricing.PriceFormatter
import ru.dalsania.privafen.network.services.DeeplinkWrapper
import ru.dalsania.privafen.util.getCityId
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.models.trial_subscription.TrialSubscriptionResponse
import ru.privafen.mobile.network.local_storage_interfaces.IUserProfileStorage
import ru.privafen.mobile.network.api.models.services.Service
import ru.privafen.mobile.network.api.models.services.ServicesResponse
import ru.privafen.mobile.network.api.models.services.info.ServicesInfo
import ru.privafen.mobile.network.api.models.user.UserInfo

class SubscriptionViewModel : BaseViewModel() {
    /**
     * Subscription and package services together; they are sorted by price only when loaded
     * through loadData.
     */
    var services: List<Service>? = null
    var credits: List<Service>? = null

    /**
     * Every assignment, even of the same value, runs a full refresh.
     */
    var selectedId: String? = null
        set(value) {
            field = value
            refresh()
        }

    var items: List<BillingItem> = emptyList()
        private set

    /**
     * Holds the selected billing item; it keeps its old value when refreshItems finds no item
     * matching selectedId.
     */
    private val mutableLiveData = MutableLiveData<BillingItem?>(null)
    val liveData: LiveData<BillingItem?> = mutableLiveData

    private val mutableUiMode = MutableLiveData<SubscriptionUiState>()
    val uiMode: LiveData<SubscriptionUiState> = mutableUiMode

    /** Opens the second (one-off package) tab first when the caller asks for it. */
    private var outsideTabAbik: Boolean = false
    /**
     * Starts true; setOutsideTabAbik can flip it before the screen starts.
     */
    private var isSubscriptionTab = true
    /**
     * Typed Any because subscriptionServices mixes a TrialSubscriptionResponse with Service
     * objects.
     */
    private var selectedSubscription: Any? = null
    private var selectedAbikService: Service? = null
    private var selectedRefillService: Service? = null

    private var _trialData: TrialSubscriptionResponse? = null
    val trialData: TrialSubscriptionResponse? get() = _trialData

    val userInfo: UserInfo get() = userProfileStorage.getUserInfo()
    val userProfile: IUserProfileStorage get() = userProfileStorage

    val allServices: List<Service>? get() = services

    /** Services that can be taken as a recurrent subscription, led by the trial while it can start. */
    val subscriptionServices: List<Any>
        get() {
            val result = mutableListOf<Any>()
            // The trial leads the list only while it is available and not yet enabled; once
            // enabled, updateUiMode switches to RefillUiState instead.
            _trialData?.takeIf { it.isTrialAvailable() && !it.isTrialEnabled() }?.let { result.add(it) }
            result.addAll(getServicesWithSubscription())
            return result
        }

    /** One-off packages: the services that are not sold as a subscription. */
    val abikServices: List<Service>?
        get() = services?.filter { it.hasSubscription != true }

    val refillServices: List<Service> get() = credits ?: emptyList()

    /** Examples of what the credits of each service buy, loaded with the services. */
    private var servicesInfo: ServicesInfo? = null

    /** The spending examples of the service selected on the active tab; empty without one. */
    val payVariants: List<PayVariant>
        get() {
            // Only the chooser state has a service selection, so both refill states give an empty
            // list.
            val state = mutableUiMode.value as? SubTypeUiState ?: return emptyList()
            // When the trial is selected on the subscription tab the cast fails and the list is
            // empty.
            val service = (if (state.isSubscriptionType) state.selectedSubscription else state.selectedAbikService) as? Service
                ?: return emptyList()
            // Matches the info entry by service id; a missing entry or null properties give an
            // empty list, and a null session count shows an empty label.
            return servicesInfo?.services?.firstOrNull { it.serviceId == service.id }?.properties.orEmpty().map {
                PayVariant(
                    title = it.classTypeName,
                    description = PriceFormatter.formatCredits(it.credits),
                    label = it.numberOfSessions?.toString() ?: "",
                    image = it.image
                )
            }
        }

    fun setOutsideTabAbik(value: Boolean?) {
        // A null argument counts as false, so the subscription tab stays active.
        outsideTabAbik = value == true
        isSubscriptionTab = !outsideTabAbik
    }

    /**
     * Stores the list as given, unsorted, and does not recompute the UI mode; a later start or
     * refresh picks it up.
     */
    fun setSubscriptionServices(list: List<Service>?) {
        services = list
    }

    fun setSubscriptionCredits(list: List<Service>?) {
        credits = list
    }

    /**
     * Recomputes the UI mode at once, but a later refresh overwrites this value with the trial
     * kept in storage.
     */
    fun setTrialData(data: TrialSubscriptionResponse?) {
        _trialData = data
        updateUiMode()
    }

    fun start() {
        _trialData = userProfileStorage.getTrialData()
        updateUiMode()
    }

    fun onTabSelected(isSubscriptionType: Boolean) {
        // Reselecting the current tab changes nothing and emits no new state.
        if (isSubscriptionTab == isSubscriptionType) return
        isSubscriptionTab = isSubscriptionType
        updateUiMode()
    }

    fun onTypeSubSelected(item: Any) {
        // On the package tab a non-Service item becomes null, and updateUiMode then falls back to
        // the first package.
        if (isSubscriptionTab) selectedSubscription = item else selectedAbikService = item as? Service
        updateUiMode()
    }

    fun onRefillSelected(service: Service) {
        selectedRefillService = service
        updateUiMode()
    }

    /**
     * A running trial shows the trial block, a personal recurrent subscription shows the refill
     * block, and everyone else chooses a subscription or a package. A selection that is no longer
     * offered falls back to the first item.
     */
    private fun updateUiMode() {
        val firstMonthService = userProfileStorage.getFeaturesExtended()?.firstMonthService
        // Flags each service as a special offer when its id matches the first-month service from
        // the stored extended features.
        services?.forEach { it.isSpecialOffer = firstMonthService?.service?.id == it.id }
        val refills = refillServices
        // The refill selection survives while any offered service has the same id, whereas the
        // checks below rely on contains.
        if (selectedRefillService == null || refills.none { it.id == selectedRefillService?.id }) {
            selectedRefillService = refills.firstOrNull()
        }
        val trial = _trialData
        mutableUiMode.value = when {
            // Order matters: an enabled trial wins over a personal recurrent subscription, and
            // only users with neither see the tab chooser.
            trial != null && trial.isTrialEnabled() -> RefillUiState(selectedRefillService)
            userDataHelper().havePersonalSubscriptionRecurrent() -> ServiceSelectedUiState(selectedRefillService)
            else -> {
                val subscriptions = subscriptionServices
                if (selectedSubscription == null || !subscriptions.contains(selectedSubscription)) {
                    selectedSubscription = subscriptions.firstOrNull()
                }
                val abik = abikServices.orEmpty()
                if (selectedAbikService == null || !abik.contains(selectedAbikService)) {
                    selectedAbikService = abik.firstOrNull()
                }
                SubTypeUiState(isSubscriptionTab, selectedSubscription, selectedAbikService)
            }
        }
    }

    private fun refreshItems() {
        // Corporate records, and every record when the user has a personal recurrent subscription,
        // get the first credit service, the cheapest after loadData; the rest get none. Records
        // locked for the current PriceFormatter.buyMode are then dropped.
        items = userProfileStorage.getClientBillingData()?.data.orEmpty().map {
            when {
                it.isCorporate() -> ServiceBillingItem(credits?.firstOrNull(), it)
                userDataHelper().havePersonalSubscriptionRecurrent() -> ServiceBillingItem(credits?.firstOrNull(), it)
                else -> SimpleBillingItem(it)
            }
        }.filter { !it.billingData.isLocked(PriceFormatter.buyMode) }
        // Fall back to the first available item when the current selection is missing
        if (selectedId == null || !items.map { it.billingData.id }.contains(selectedId)) {
            val newSelectedId = items.firstOrNull()?.billingData?.id
            // Assigning runs refresh again; this check ends the recursion, because the nested pass
            // finds the id already matching, or both values null when items is empty.
            if (newSelectedId != selectedId) {
                selectedId = newSelectedId
            }
        }
        items.firstOrNull { it.billingData.id == selectedId }?.let { mutableLiveData.value = it }
    }

    fun assignService(item: Service) {
        (mutableLiveData.value as? ServiceBillingItem)?.let {
            // Only personal records take the new service, but the value is re-set either way.
            if (it.billingData.isPersonal()) {
                it.service = item
            }
        }
        // setValue notifies active observers even with the same object, so the in-place service
        // change gets drawn.
        mutableLiveData.value = mutableLiveData.value
    }

    fun getUserInfo2(): UserInfo {
        return userProfileStorage.getUserInfo()
    }

    /**
     * Each request is caught on its own, so one failure leaves only its own result null;
     * servicesInfo and the stored billing data keep their old values when their requests fail.
     */
    fun loadData(forced: Boolean) = tryCatchViewStateFlow {
        val cityId = userProfileStorage.getUserInfo().getCityId()
        var userResponse: UserInfo? = null
        var servicesResponse: ServicesResponse? = null
        var creditsResponse: ServicesResponse? = null

        try {
            userResponse = privafenService.getUser(forced)
        } catch (_: Exception) {}
        try {
            servicesResponse = privafenService.getServices(cityId)
        } catch (_: Exception) {}
        try {
            creditsResponse = privafenService.getCredits(cityId)
        } catch (_: Exception) {}
        try {
            servicesInfo = privafenService.getServicesInfo()
        } catch (_: Exception) {}
        try {
            userProfileStorage.saveClientBillingData(privafenService.getClientBilling())
        } catch (_: Exception) {}

        servicesResponse?.let {
            // Sorted ascending by price; compareValues puts null prices first, so prices 300,
            // null, 100 become null, 100, 300.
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
        // The trial is reloaded before updateUiMode, which reads it to pick the state.
        _trialData = userProfileStorage.getTrialData()
        updateUiMode()
        // Re-emits the selected item so observers redraw even when refreshItems kept the same one.
        mutableLiveData.value = mutableLiveData.value
    }

    fun deeplinkCheckUserHasRecurrent(showAskChangeSubAction: () -> Unit) = tryCatchViewStateFlow {
        // A fresh user is fetched only for daysLeft; the recurrent data comes from userDataHelper.
        val user = privafenService.getUser()
        val nextPaymentDate = userDataHelper().getPersonalDataRecurrent()?.nextPaymentDate
        // The callback runs only when a next payment date is set, days remain and a personal
        // recurrent subscription is present.
        if (!nextPaymentDate.isNullOrEmpty() && user.daysLeft != 0 && userDataHelper().havePersonalSubscriptionRecurrent())
            showAskChangeSubAction()
    }

    fun getServicesWithSubscription(): List<Service> {
        val result = mutableListOf<Service>()
        // A null hasSubscription counts as false here and as a package in abikServices, so the two
        // lists split services without overlap.
        services?.let { result.addAll(it.filter { it.hasSubscription == true }) }
        return result
    }

    /**
     * These flows belong to the class, not an instance, so they outlive any one ViewModel and all
     * instances share them.
     */
    companion object {
        /** The pending checkout deep link, shared by every instance. */
        val deeplinkFlow = MutableStateFlow(DeeplinkWrapper<DeeplinkData>(null))

        /** One-off screen events; a handled event is set back to null. */
        val events = MutableStateFlow<Event?>(null)

        /** Snackbar messages for the screen: the text and whether it is an error. */
        val messageEvents = MutableSharedFlow<Pair<String, Boolean>>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    }

    data class DeeplinkData(
        val enableRecurrent: Boolean,
        val promocode: String?
    )

    sealed class Event

    object AskChangeSubscription : Event()
}

/**
 * updateUiMode sets one of these three states on each call.
 */
sealed class SubscriptionUiState

/** Choosing a subscription (or the trial) on the first tab, or a package on the second. */
data class SubTypeUiState(
    val isSubscriptionType: Boolean,
    val selectedSubscription: Any?,
    val selectedAbikService: Service?,
) : SubscriptionUiState()

/** A trial is running; credits may be refilled. */
data class RefillUiState(val selectedRefillService: Service?) : SubscriptionUiState()

/** A personal recurrent subscription is active; credits may be refilled. */
data class ServiceSelectedUiState(val selectedRefillService: Service?) : SubscriptionUiState()

/** One spending example shown under the service card. */
data class PayVariant(
    val title: String,
    val description: String,
    val label: String,
    val image: String,
)
