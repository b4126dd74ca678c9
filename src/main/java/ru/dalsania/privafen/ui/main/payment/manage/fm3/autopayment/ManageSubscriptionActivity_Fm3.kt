/*
 * Shows the user's recurring subscription screen: the price block, the card that pays
 * automatically, and a list of other services the user can switch to, followed by a footer row
 * that opens the subscription screen. Once the view exists, the price block and the adapter are
 * set up. When the coroutine scope is created the services are loaded, and every refresh event or
 * user update reloads the card hint, the price block and the list. A loaded service list is split
 * by credits into two title-headed groups and handed to the adapter. Tapping a service row asks
 * for confirmation and then switches the subscription with SubDrawTypeEndOfPeriod, while the
 * change-card row asks for confirmation and starts a card payment through the presenter.
 */
package ru.dalsania.privafen.ui.main.payment.manage.fm3.autopayment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.dialog.DialogButton
import app.dialog.DialogFactory
import pricing.PriceFormatter
import app.holder.EmptyItemHolder
import app.holder.FooterItemHolder
import app.profile.UserSession
import ru.privafen.ui.hideAll
import ru.privafen.ui.show
import app.theme.showAll
import app.ui.common.DateUtils
import app.ui.common.SnackbarHelper
import app.ui.common.showIfNotShown
import clicks.onClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import recycler.ItemAdapter
import ru.dalsania.privafen.R
import ui.binding.ActivityManageSubscriptionBinding as ActivityManageSubscriptionFm3Binding
import ui.binding.ItemManageCancelBinding
import ui.binding.ItemManageTitleBinding
import ui.binding.ItemSubscriptionFm3Binding
import ru.dalsania.privafen.di.FilterEvents
import ru.dalsania.privafen.ui.main.payment.interactor.PaymentInteractor
import ru.dalsania.privafen.ui.main.payment.manage.ChangeSubscriptionViewModel
import ru.dalsania.privafen.ui.main.subscription.fm3.ServiceItemViewHolder
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData
import ru.privafen.mobile.network.api.models.recurrent.ChangeRecurrentEventData
import ru.privafen.mobile.network.api.models.services.Service
import ru.privafen.mobile.network.api.models.services.subscription.ChangeCardData
import ru.privafen.mobile.network.api.models.services.subscription.SubDrawTypeEndOfPeriod
import ui.base.presenter.PresenterActivity

class ManageSubscriptionActivity_Fm3 : PresenterActivity<ActivityManageSubscriptionFm3Binding>(ActivityManageSubscriptionFm3Binding::inflate) {
    /**
     * Created once with the activity and passed to every card-change payment request.
     */
    private val changeCardData: ChangeCardData = ChangeCardData()
    override val viewModel: ChangeSubscriptionViewModel by viewModels()
    /**
     * Shared by setupAdapter, which registers the row types and attaches it to the list, and by
     * buildSubscriptionList, which replaces its contents.
     */
    private val adapter = ItemAdapter()

    /**
     * Collects the services flow in the lifecycle scope. Each emitted state goes through
     * handleResponse, and only a success rebuilds the list from viewModel.services.
     */
    private fun loadData() {
        viewModel.getServices()
            .onEach {
                handleResponse(
                    viewState = it,
                    onSuccess = { buildSubscriptionList() }
                )
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Shows the type title of the first saved card with auto payment attached. With no such card,
     * or no card list, the hint keeps its current visibility and text.
     */
    private fun showAutoPaymentCard() {
        UserSession()
            .getUserInfo()
            .paymentCards
            ?.find { it.isAutoPaymentAttached }
            ?.let {
                binding.tvCardHint.show<TextView>().text = it.typeTitleFormatted
            }
    }

    /**
     * Pairs each list item class with a holder factory and a binding inflater, so the class of
     * each object placed by buildSubscriptionList decides its row. The footer marker gets the
     * footer holder over the cancel layout, a title gets an empty holder over the title layout,
     * and a Service gets a clickable service holder.
     */
    private fun setupAdapter() = with(adapter) {
        addBoundItem(
            ItemFooterData::class.java,
            { view, parent -> createSubscriptionHolder(view, parent) },
            { inflateHeaderBinding() }
        )
        addBoundItem(
            ItemTitleData::class.java,
            { view, parent -> createEmptyHolder(view, parent) },
            { inflateTitleBinding() }
        )
        addBoundItem(
            Service::class.java,
            { view, parent -> createRecurrentHolder(view, parent) },
            { inflateServiceBinding() }
        )

        binding.recyclerView.adapter = this
    }

    override fun onScopeCreated(lifecycleScope: CoroutineScope) {
        // Each refresh event, and each reload of the user (a changed card), re-reads the attached
        // card and the price block, and it reloads the services.
        merge(FilterEvents.scheduleRefresh, PaymentInteractor.userUpdated())
            .onEach {
                showAutoPaymentCard()
                fillPriceInfo()
                loadData()
            }.launchIn(lifecycleScope)

        // The first load runs right away instead of waiting for a refresh or a user update.
        loadData()
    }

    override fun showError(message: String) {
        SnackbarHelper.showSnackbar(binding.root, message)
    }

    @JvmName("showSnackbarMessage")
    private fun showMessage(message: String?) {
        // A null message is shown as empty text.
        SnackbarHelper.showSnackbar(binding.root, message.orEmpty())
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // The toolbar's back arrow goes through the back dispatcher, so any registered back
        // callbacks still run.
        binding.toolbarView.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        AnalyticWrapper.trackScreen("checkout")

        // Filled here for the first screen and again on every refresh event or user update.
        fillPriceInfo()

        binding.llChangeCard.onClick { showChangeCardDialog() }

        setupAdapter()
    }

    // ---------------------------------------------------------------------------------------------
    // SUBSCRIPTION LIST
    // ---------------------------------------------------------------------------------------------

    private fun buildSubscriptionList() {
        // Credits of the current recurrent service in the current currency. With no billing data
        // or no recurrent service this is 0, so every service with more than 0 credits counts as
        // available.
        val userInfo = viewModel.userProfileStorage.getClientBillingData()?.getPersonalData(PriceFormatter.getCurrentCurrency())
        val userCredits = userInfo?.recurrent?.service?.credits ?: 0
        // The strict comparisons leave out any service with exactly the user's credits. Example:
        // user credits of 500 and services of 300, 500 and 1000 give the list title(true), 1000,
        // title(false), 300, footer.
        val currentServices = viewModel.services?.filter { it.credits < userCredits }
        val availableServices = viewModel.services?.filter { it.credits > userCredits }

        val listData = mutableListOf<Any>()

        if (!availableServices.isNullOrEmpty()) {
            listData += ItemTitleData(true)
            listData.addAll(availableServices)
        }

        if (!currentServices.isNullOrEmpty()) {
            listData += ItemTitleData(false)
            listData.addAll(currentServices)
        }

        // The footer is always last, even when both groups are empty.
        listData += ItemFooterData()
        adapter.submitList(listData)
    }

    // ---------------------------------------------------------------------------------------------
    // PRICE INFO
    // ---------------------------------------------------------------------------------------------

    private fun fillPriceInfo() {
        // Without recurrent data the method returns before touching any view, so the block keeps
        // what it showed before.
        val recurrentData = presenter().userProfile().getUserDataHelper().getPersonalDataRecurrent() ?: return

        with(binding) {
            // The discount amount wins over the plain amount when present.
            val amount = recurrentData.discountAmount ?: recurrentData.amount?.toDouble()
            // Cashback services, and services whose credits equal the paid amount, show one line
            // with the amount and an optional cashback suffix. The others show credits and price
            // separately. Example: 1000 credits with an amount of 1000 takes the first branch.
            if (recurrentData.service?.haveCashbackBonus() == true || recurrentData.service?.credits == recurrentData.amount) {
                listOf(tvPackage, tvPay, tvPrice).hideAll()

                tvPackageCredits.text = getString(R.string.subscription_rub_per_month_int)
                    .format(amount)
                    .plus(
                        recurrentData
                            .service
                            ?.actualCashback
                            ?.let { getString(R.string.activity_manage_subscription_sub_card_price_cashback, it.toInt()) }
                            .orEmpty()
                    )
            } else {
                listOf(tvPackage, tvPay, tvPrice).showAll()

                tvPackageCredits.text = getString(
                    R.string.activity_manage_subscription_sub_card_per_month_suffix,
                    recurrentData
                        .service
                        ?.credits
                        ?.let { PriceFormatter.formatCredits(it, true) }
                )

                tvPrice.text = getString(
                    R.string.subscription_rub_per_month_no_dot,
                    PriceFormatter.formatPrice(recurrentData.amount ?: 0, true)
                )
            }

            // Set in both branches.
            tvDatePayment.text = DateUtils.formatShortDate(recurrentData.nextPaymentDate)
        }
    }

    // ---------------------------------------------------------------------------------------------
    // CHANGE SUBSCRIPTION
    // ---------------------------------------------------------------------------------------------

    private fun showChangeSubscriptionDialog(nextPaymentDate: String, selectedService: Service) {
        // Confirming runs changeSubscription with the row's service and the payment date captured
        // when its holder was created. Cancel carries no action.
        DialogFactory
            .create(
                title = getString(R.string.change_subscription_dialog_title),
                message = getString(
                    R.string.change_subscription_dialog_message_fm3,
                    DateUtils.formatDayAndMonth(nextPaymentDate)
                ),
                secondaryBtn = DialogButton(getString(R.string.cancel)),
                primaryBtn = DialogButton(
                    name = getString(R.string.dialog_confirm2),
                    action = { changeSubscription(selectedService, nextPaymentDate) }
                )
            )
            .showIfNotShown(supportFragmentManager, "")
    }

    private fun changeSubscription(service: Service, nextPaymentDate: String) {
        // Records the price, credits and month shift of both the new and the current service, with
        // a null shift counted as 0. It also records the payment date, and 1 when the two raw
        // shifts differ. The current service's price and credits must be present, or the !! throws
        // before any request is made.
        val eventData = ChangeRecurrentEventData(
            "manage_subscription",
            service.priceForRecurrent,
            service.credits,
            service.shiftNextPaymentMonths ?: 0,
            viewModel.currentService?.priceForRecurrent!!,
            viewModel.currentService?.credits!!,
            viewModel.currentService?.shiftNextPaymentMonths ?: 0,
            nextPaymentDate,
            if (viewModel.currentService?.shiftNextPaymentMonths != service.shiftNextPaymentMonths) 1 else 0
        )
        // Only a success shows a snackbar that names the new service's credits as a minus-prefixed
        // label; every state goes through handleResponse.
        viewModel.switchSubscription(service, eventData, SubDrawTypeEndOfPeriod)
            .onEach {
                handleResponse(
                    viewState = it,
                    onSuccess = {
                        showMessage(
                            getString(
                                R.string.change_subscription_success_message_fm3,
                                PriceFormatter.formatCreditsLabel(
                                    credits = service.credits,
                                    withoutSeparator = false,
                                    prefixMinus = true
                                )
                            )
                        )
                    },
                )
            }.launchIn(lifecycleScope)
    }

    // ---------------------------------------------------------------------------------------------
    // CHANGE PAYMENT
    // ---------------------------------------------------------------------------------------------

    private fun onPaymentChanged(paymenData: AbstractPaymentData, message: String) {
        // Passes the payment result on with the fixed success text for a changed payment card.
        handlePaymentResult(paymenData, getString(R.string.success_change_sub_payment_message))
    }

    /**
     * The action sits on the secondary "yes" button, so only that choice starts the card change.
     * The "no" button has no action of its own.
     */
    private fun showChangeCardDialog() {
        DialogFactory
            .create(
                title = null,
                message = getString(R.string.dialog_confirm_change_sub_payment),
                secondaryBtn = DialogButton(
                    name = getString(R.string.yes),
                    action = { requestCardChange() }
                ),
                primaryBtn = DialogButton(
                    name = getString(R.string.no),
                )
            )
            .showIfNotShown(supportFragmentManager, null)
    }

    private fun requestCardChange() {
        // The presenter runs the payment with the shared ChangeCardData and reports the result to
        // onPaymentChanged.
        presenter().pay(changeCardData, ::onPaymentChanged)
    }

    // ---------------------------------------------------------------------------------------------
    // HOLDERS
    // ---------------------------------------------------------------------------------------------

    data class ItemTitleData(val isUpgrade: Boolean)

    /**
     * Holds no data and only marks the footer row. A new one is made on each list build.
     */
    class ItemFooterData

    /**
     * Title rows are bound with the generic empty holder.
     */
    private fun createEmptyHolder(
        view: View,
        parent: ViewGroup,
    ) = EmptyItemHolder(view, parent)

    private fun inflateTitleBinding() = ItemManageTitleBinding
        .inflate(LayoutInflater.from(this@ManageSubscriptionActivity_Fm3), binding.root, false)

    private fun createRecurrentHolder(
        view: View,
        parent: ViewGroup,
    ): ServiceItemViewHolder {
        // The payment date is taken once, when the holder is created
        val nextPaymentDate = presenter().userProfile().getUserDataHelper().getPersonalDataRecurrent()?.nextPaymentDate ?: ""
        // Each row click hands its Service to the change dialog together with the date captured
        // above.
        return ServiceItemViewHolder(
            itemView = view,
            root = parent,
            clickListener = {
                showChangeSubscriptionDialog(
                    nextPaymentDate,
                    it
                )
            }
        )
    }

    private fun inflateServiceBinding() = ItemSubscriptionFm3Binding
        .inflate(LayoutInflater.from(this@ManageSubscriptionActivity_Fm3), binding.root, false)

    private fun createSubscriptionHolder(
        view: View,
        parent: ViewGroup
    ) = FooterItemHolder(view, parent) {
        openSubscriptionScreen()
    }

    private fun openSubscriptionScreen() {
        // The subscription id is tracked only when the recurrent service has an id, but the screen
        // opens either way.
        presenter().userProfile().getUserDataHelper().getPersonalDataRecurrent()?.service?.id?.toInt()?.let {
            AnalyticWrapper.trackSubscriptionId(it.toString())
        }
        ScreenRouter.openSubscription(this)
    }

    /**
     * Inflated for the footer row, whose holder is given openSubscriptionScreen as its action.
     */
    private fun inflateHeaderBinding() = ItemManageCancelBinding
        .inflate(LayoutInflater.from(this@ManageSubscriptionActivity_Fm3), binding.root, false)
}
