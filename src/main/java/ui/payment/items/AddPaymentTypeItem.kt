package ui.payment.items

/**
 * A clickable text row of the payments lists, such as "add a payment type" or "show all".
 */
data class AddPaymentTypeItem(val title: String)
