/*
 * Fetches payment history from the service and reshapes it into the display list the activity
 * renders, wrapped by tryCatchViewStateFlow into a flow.
 */
package ru.dalsania.privafen.ui.main.payment.history

import app.ui.items.LineItem
import ru.dalsania.privafen.ui.utils.model.SpaceSeparator
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.models.payment.history.PaymentHistoryAttributeItem

class PaymentHistoryViewModel : BaseViewModel() {

    fun getPaymentHistory() = tryCatchViewStateFlow { buildItemList(privafenService.getPaymentHistory().data) }

    // Surrounds the items with spacing and puts a line between neighbouring items
    private fun buildItemList(list: List<*>): ArrayList<Any> {
        val bindingList = ArrayList<Any>()
        bindingList.add(SpaceSeparator(SpaceSeparator.SeparatorHeight.H20))
        // For three items A, B, C the result is space, A, line, B, line, C, space. An empty list
        // yields only the two spaces.
        list.forEachIndexed { i, item ->
            if (i != 0) {
                bindingList.add(LineItem())
            }
            // Any element of another type throws ClassCastException here.
            bindingList.add(item as PaymentHistoryAttributeItem)
        }
        bindingList.add(SpaceSeparator(SpaceSeparator.SeparatorHeight.H20))
        return bindingList
    }
}
