package ui.payment.items

import ru.privafen.mobile.network.api.models.payment.history.PaymentHistoryAttributeItem

/**
 * The payment history block: the entries shown in it.
 */
data class PaymentHistoryListItem(val items: List<PaymentHistoryAttributeItem>)
