/*
 * Shows the user's saved payment cards and recent payment history in two lists, and lets the user
 * add or delete a card or move a subscription's automatic payments to another card. On start the
 * activity loads the user info, then the cards and history, and hands them to two ItemAdapters
 * whose item types are registered in onViewCreated. Card actions go through the view model or
 * presenter and then show a snackbar; after an add or a delete, everything is reloaded. Card hint
 * labels are refilled from the stored user info whenever FilterEvents.scheduleRefresh emits.
 */
package ru.dalsania.privafen.ui.main.payment.history

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import clicks.onClick
import ui.binding.ActivityManagePaymentsBinding
import ui.binding.SubPaymentItemBinding
import app.dialog.DialogButton
import app.dialog.DialogFactory
import app.ui.common.SnackbarHelper
import app.ui.common.showIfNotShown
import ui.payment.PaymentCardViewHolder
import ui.payment.PaymentHistorySectionViewHolder
import ui.payment.ShowAllViewHolder
import app.ui.items.LineItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.payment.items.AddPaymentTypeItem
import ui.payment.items.PaymentHistoryListItem
import ui.base.presenter.PresenterActivity
import recycler.ItemAdapter
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.FilterEvents
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData
import ru.privafen.mobile.network.api.models.services.subscription.AddPaymentTypeData
import ru.privafen.mobile.network.api.models.services.subscription.ChangeCardData
import ru.privafen.mobile.network.api.models.user.PaymentCardInfo
import app.profile.UserSession
import ui.viewholder.LineItemViewHolder
import ru.privafen.ui.isVisible
import app.theme.setVisibleIf
import ru.privafen.ui.show

class PaymentDataActivity : PresenterActivity<ActivityManagePaymentsBinding>(ActivityManagePaymentsBinding::inflate) {

    override val viewModel: PaymentDataViewModel by viewModels()

    /**
     * Holds the card rows (separators, cards and the add-card entry) in the order the first list
     * of the history response gives them.
     */
    private val cardsAdapter = ItemAdapter()
    /**
     * Holds the payment history, drawn through the single bound PaymentHistoryListItem type
     * registered in onViewCreated.
     */
    private val planAdapter = ItemAdapter()

    /**
     * Loads the data once when the scope is created; the refresh subscription runs in the same
     * lifecycleScope, so it stops along with it.
     */
    override fun onScopeCreated(lifecycleScope: CoroutineScope) {
        loadData()

        FilterEvents.scheduleRefresh.onEach {
            refreshCardTitles()
        }.launchIn(lifecycleScope)
    }

    /**
     * Called after a successful delete; the reload rebuilds both lists from a fresh request.
     */
    private fun showDeleteCardSuccess() {
        SnackbarHelper.showSnackbar(requireBinding().root, getString(R.string.delete_card_success))
        loadData()
    }

    private fun onAddCardSuccess(paymentData: AbstractPaymentData, message: String) {
        SnackbarHelper.showSnackbar(requireBinding().root, getString(R.string.add_card_success))
        loadData()
    }

    /**
     * Sends an empty AddPaymentTypeData through the presenter's pay flow; the new card shows up
     * only once loadData runs again on success.
     */
    private fun addPaymentCard() {
        val body = AddPaymentTypeData()
        presenter().pay(body) { paymentData, msg -> onAddCardSuccess(paymentData, msg) }
    }

    /**
     * Asks before moving the subscription autopayment; only the Yes button carries an action, and
     * No just closes the dialog.
     */
    private fun showConfirmChangeSubPayment() {
        val messageText = getString(R.string.dialog_confirm_change_sub_payment)
        val noText = getString(R.string.no)
        val yesText = getString(R.string.yes)
        DialogFactory.create(
            null,
            messageText,
            DialogButton(yesText) { changeSubPaymentType() },
            DialogButton(noText)
        ).showIfNotShown(this.supportFragmentManager, null)
    }

    /**
     * Passing ChangeCardData() here, against ChangeCardData(true) in changePlusPaymentType, is the
     * only difference between the two change flows; the result goes to handlePaymentResult rather
     * than straight to a reload.
     */
    private fun changeSubPaymentType() {
        val body = ChangeCardData()
        presenter().pay(body) { paymentData, msg -> onSubPaymentChanged(paymentData, msg) }
    }

    private fun onSubPaymentChanged(paymentData: AbstractPaymentData, message: String) {
        val message = getString(R.string.success_change_sub_payment_message)
        handlePaymentResult(paymentData, message)
    }

    private fun showConfirmChangePlusPayment() {
        val messageText = getString(R.string.dialog_confirm_change_plus_payment)
        val noText = getString(R.string.no)
        val yesText = getString(R.string.yes)
        DialogFactory.create(
            null,
            messageText,
            DialogButton(yesText) { changePlusPaymentType() },
            DialogButton(noText)
        ).showIfNotShown(this.supportFragmentManager, null)
    }

    /**
     * Same flow as changeSubPaymentType, but with true passed to ChangeCardData.
     */
    private fun changePlusPaymentType() {
        val body = ChangeCardData(true)
        presenter().pay(body) { paymentData, msg -> onPlusPaymentChanged(paymentData, msg) }
    }

    private fun onPlusPaymentChanged(paymentData: AbstractPaymentData, message: String) {
        val message = getString(R.string.success_change_sub_payment_message)
        handlePaymentResult(paymentData, message)
    }

    /**
     * Passing the root as parent gives the inflated header its layout params, and false leaves
     * attaching the view to the adapter.
     */
    private fun createHeaderBinding() = SubPaymentItemBinding.inflate(
        LayoutInflater.from(this),
        requireBinding().root,
        false
    )

    /**
     * Runs only from onViewCreated, so the section reflects the user info stored at that moment
     * and is not recomputed after loadData.
     */
    private fun updateSectionVisibility() {
        val havePersonalSubscription = viewModel.userDataHelper().havePersonalSubscriptionRecurrent()
        val isPlusUser = viewModel.userProfileStorage.getUserInfo().privafenPlus?.isActive == true

        // setVisibleIf returns the view, so isVisible checks the state just set.
        if (requireBinding().llChangePaymentType.setVisibleIf(havePersonalSubscription || isPlusUser).isVisible) {
            // Each row gets a click handler only when it is shown, so a hidden row never carries
            // one.
            requireBinding().llChangeSubscriptionCard.setVisibleIf(havePersonalSubscription)
                .apply {
                    if (isVisible) {
                        onClick { showConfirmChangeSubPayment() }
                    }
                }
            requireBinding().llChangePlusCard.setVisibleIf(isPlusUser)
                .apply {
                    if (isVisible) {
                        onClick { showConfirmChangePlusPayment() }
                    }
                }
            // Fills the card hints at once instead of waiting for the first scheduleRefresh event;
            // it is reached only when the change section is visible.
            refreshCardTitles()
        }
    }

    // Loads the user info first, then the cards and the payment history
    private fun loadData() {
        // The history request is started only from the first response's onSuccess, so cards and
        // history are never fetched before the user info. Every call adds new collectors to
        // lifecycleScope; this runs again after each add or delete of a card.
        viewModel
            .loadData()
            .onEach { response ->
                handleResponse(response, onSuccess = {
                    viewModel
                        .getPaymentHistory()
                        .onEach { response ->
                            handleResponse(response, false, onSuccess = { data ->
                                val (cards, history) = data as Pair<ArrayList<Any>, ArrayList<Any>>
                                submitLists(cards, history)
                            })
                        }
                        .launchIn(lifecycleScope)
                })
            }
            .launchIn(lifecycleScope)
    }

    /**
     * The card is captured in the Delete button's closure, so deleteCard receives the same item
     * the user tapped.
     */
    private fun showDeleteCardDialog(item: PaymentCardInfo) {
        val messageText = getString(R.string.dialog_confirm_delete_card_message)
        val cancelText = getString(R.string.cancel)
        val deleteText = getString(R.string.delete)

        DialogFactory.create(
            null,
            messageText,
            DialogButton(deleteText) { deleteCard(item) },
            DialogButton(cancelText)
        ).showIfNotShown(this.supportFragmentManager, null)
    }

    /**
     * Passes executeForProgress = false, as the history request does; on success it shows a
     * snackbar and reloads both lists.
     */
    private fun deleteCard(info: PaymentCardInfo) {
        viewModel
            .deleteCard(info)
            .onEach { handler ->
                handleResponse(handler, executeForProgress = false, onSuccess = {
                    showDeleteCardSuccess()
                })
            }.launchIn(lifecycleScope)
    }

    /**
     * Reads the cards from a new UserSession, not from the view model. If several cards carry the
     * same flag, the last one in the list sets the text. Hints are shown here but never hidden, so
     * a hint stays on screen after its card loses the flag.
     */
    private fun refreshCardTitles() {
        UserSession().getUserInfo().paymentCards?.forEach {
            if (it.isAutoPaymentAttached) {
                requireBinding().tvSubscriptionCardHint.show<TextView>().text =
                    it.typeTitleFormatted
            }
            if (it.isPlusAutopaymentAttached) {
                requireBinding().tvPlusCardHint.show<TextView>().text =
                    it.typeTitleFormatted
            }
        }
    }

    /**
     * Both lists are replaced together, so the cards and the history always come from the same
     * response.
     */
    private fun submitLists(listCards: ArrayList<Any>, listPayments: ArrayList<Any>) {
        cardsAdapter.submitList(listCards)
        planAdapter.submitList(listPayments)
    }

    /**
     * Shows the error message as a snackbar on the root view.
     */
    override fun showError(message: String) {
        SnackbarHelper.showSnackbar(requireBinding().root, message)
    }

    /**
     * Item types are registered before the adapters are attached and before any list is submitted,
     * because each adapter maps items to view holders by their class.
     */
    override fun onViewCreated(savedInstanceState: Bundle?) {
        requireBinding().toolbarView.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // History uses a bound item whose header binding comes from createHeaderBinding; its view
        // holder's callback opens the full history screen.
        planAdapter.addBoundItem(
            PaymentHistoryListItem::class.java,
            { root, parent -> PaymentHistorySectionViewHolder(root, parent) { ScreenRouter.openPaymentHistory(this) } },
            { createHeaderBinding() }
        )

        cardsAdapter.addClassItem(
            LineItem::class.java,
            { root, parent -> LineItemViewHolder(root, parent) },
            R.layout.simple_line_separator
        )
        // Each card row gets a callback that opens the delete confirmation for that card.
        cardsAdapter.addClassItem(
            PaymentCardInfo::class.java,
            { root, parent -> PaymentCardViewHolder(root, parent) { showDeleteCardDialog(it) } },
            R.layout.history_credit_card_item
        )
        // The add entry's callback starts addPaymentCard directly, without a confirmation dialog.
        cardsAdapter.addClassItem(
            AddPaymentTypeItem::class.java,
            { root, parent -> ShowAllViewHolder(root, parent) { addPaymentCard() } },
            R.layout.text_clickable_item
        )

        requireBinding().recyclerCards.adapter = cardsAdapter
        requireBinding().recyclerPayments.adapter = planAdapter
        // Called after the adapters are attached; it reads the stored user info and may show card
        // hints before the requests in loadData finish.
        updateSectionVisibility()
    }
}
