package ui.payment.items

import ru.privafen.mobile.network.api.models.payment.history.PaymentHistoryAttributeItem

/**
 * The payment history section of the payment data screen: the first few history entries.
 */
data class PaymentHistoryListItem(val items: List<PaymentHistoryAttributeItem>)
