/*
 * Shows one payment-history entry by copying its pay date, formatted amount and purpose into three
 * text views, adding no formatting of its own; the purpose goes into the view looked up as
 * credits_count.
 */
package ui.payment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.privafen.mobile.network.api.models.payment.history.PaymentHistoryAttributeItem

class PaymentHistoryViewHolder(itemView: View, root: ViewGroup) : ItemHolder<PaymentHistoryAttributeItem>(itemView, root) {
    private val dateText: TextView = itemView.findViewById(R.id.date)
    private val priceText: TextView = itemView.findViewById(R.id.price)
    private val creditsText: TextView = itemView.findViewById(R.id.credits_count)

    override fun onBindData(data: PaymentHistoryAttributeItem) {
        super.onBindData(data)
        dateText.text = data.paydate
        priceText.text = data.formattedAmount
        creditsText.text = data.purpose
    }
}
