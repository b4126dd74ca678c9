package ui.payment.items

/**
 * Row with one action title, such as adding a payment type or showing the whole history.
 */
data class AddPaymentTypeItem(val title: String)
