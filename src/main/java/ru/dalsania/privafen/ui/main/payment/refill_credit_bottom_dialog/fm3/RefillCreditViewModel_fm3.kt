/*
 * Provides the payment methods for the refill screen. loadData first publishes the cards cached in
 * userProfileStorage. It then fetches the user from privafenService, saves that user, and
 * publishes again. Each publish rebuilds paymentItems and emits the card picked by
 * pickPaymentCard. paymentData should be set before loadData, because it decides whether saved
 * cards are kept.
 */
package ru.dalsania.privafen.ui.main.payment.refill_credit_bottom_dialog.fm3

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.dalsania.privafen.util.pickPaymentCard
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData
import ru.privafen.mobile.network.api.models.payment.PaymentCardWrapper
import ru.privafen.mobile.network.api.models.services.subscription.AddPaymentTypeData

class RefillCreditViewModel_fm3 : BaseViewModel() {

    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails and a late collector receives the latest
     * pick.
     */
    val paymentsFlow: MutableSharedFlow<PaymentCardWrapper> = MutableSharedFlow(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    var paymentItems: List<PaymentCardWrapper> = ArrayList()
    private set

    var paymentData: AbstractPaymentData? = null

    private fun updatePaymentCards(cards: List<PaymentCardWrapper>) {
        // For AddPaymentTypeData, saved cards are dropped, leaving only the new-card and SBP
        // entries. These two are always appended after any saved cards, so two saved cards give
        // four items.
        val keepSavedCards = paymentData !is AddPaymentTypeData
        paymentItems = ArrayList(if (keepSavedCards) cards else emptyList<PaymentCardWrapper>()).apply {
            add(PaymentCardWrapper(null, isNewCard = true))
            add(PaymentCardWrapper(null, isSbp = true))
        }
        paymentsFlow.tryEmit(paymentItems.pickPaymentCard(paymentData))
    }

    fun loadData() = tryCatchViewStateFlow {
        // A null card list skips that stage's update, whether it is the cached one or the fetched
        // one.
        userProfileStorage.getUserInfo().paymentCards?.also { cards ->
            updatePaymentCards(cards.map { PaymentCardWrapper(it) }.toMutableList())
        }

        val user = privafenService.getUser()
        userProfileStorage.saveUserInfo(user)

        user.paymentCards?.let { cards ->
            updatePaymentCards(cards.map { PaymentCardWrapper(it) }.toMutableList())
        }
    }
}
