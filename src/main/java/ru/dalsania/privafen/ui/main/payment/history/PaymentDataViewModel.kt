/*
 * Wraps three service calls in tryCatchViewStateFlow: deleting a linked card, loading the user,
 * and loading payment history. The history result passes through buildPaymentLists. It splits the
 * data into two display lists: the saved cards ending with an "add payment type" entry, and a
 * history preview capped at four entries.
 */
package ru.dalsania.privafen.ui.main.payment.history

import app.ui.items.LineItem
import ui.payment.items.AddPaymentTypeItem
import ui.payment.items.PaymentHistoryListItem
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.models.payment.history.PaymentHistoryAttributeItem
import ru.privafen.mobile.network.api.models.user.PaymentCardInfo

class PaymentDataViewModel : BaseViewModel() {
    /**
     * Each saved card is followed by a LineItem, and one AddPaymentTypeItem always ends the list.
     * For example, two cards give card, line, card, line, add (5 items). Null paymentCards gives
     * only the add item.
     */
    private fun buildPaymentLists(paymentHistoryList: List<PaymentHistoryAttributeItem>): Pair<List<Any>, List<Any>> {
        val paymentData = mutableListOf<Any>()
        val paymentHistoryItems = mutableListOf<Any>()

        val mappedPaymentHistory = paymentHistoryList.map { it }

        userProfileStorage.getUserInfo().paymentCards?.let { paymentCards ->
            paymentCards.forEach { paymentCard ->
                paymentData += paymentCard
                paymentData += LineItem()
            }
        }

        paymentData += AddPaymentTypeItem(
            PrivafenApp.context.getString(R.string.btn_pay_add_payment_type)
        )

        // The history list always holds exactly one PaymentHistoryListItem. Six entries are cut to
        // the first four, and an empty history is wrapped as an empty list.
        if (mappedPaymentHistory.size > 4) {
            paymentHistoryItems += PaymentHistoryListItem(mappedPaymentHistory.subList(0, 4))
        } else {
            paymentHistoryItems += PaymentHistoryListItem(mappedPaymentHistory)
        }

        return Pair(paymentData, paymentHistoryItems)
    }

    fun deleteCard(item: PaymentCardInfo) = tryCatchViewStateFlow {
        privafenService.deleteLinkedCard(item.id)
    }

    fun getPaymentHistory() = tryCatchViewStateFlow {
        privafenService.getPaymentHistory().data.let { buildPaymentLists(it) }
    }

    fun loadData() = tryCatchViewStateFlow {
        privafenService.getUser()
    }
}
