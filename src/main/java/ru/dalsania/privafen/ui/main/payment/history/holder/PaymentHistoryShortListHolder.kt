/*
 * Binds a list row that shows a short payment history in a nested RecyclerView. Each bind sets a
 * vertical layout manager and registers holders for attribute rows, separators and a "show all"
 * link on the holder's DelegateAdapter. It then fills the adapter with the items, a separator
 * after each one, and a trailing "show all" entry whose click calls clickListener. An empty
 * history hides the content view and shows the empty-state view instead.
 */
package ru.dalsania.privafen.ui.main.payment.history.holder

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import recycler.ItemHolder
import delegates.DelegateAdapter
import history.PaymentHistoryShortListItem
import history.ShowAllTextItem
import holders.SimpleLineSeparatorHolder
import models.SimpleLineSeparatorItem
import ru.dalsania.privafen.R
import ui.binding.SubPaymentItemBinding
import ru.dalsania.privafen.di.PrivafenApp
import ru.privafen.mobile.network.api.models.payment.history.PaymentHistoryAttributeItem
import ru.privafen.ui.hide
import ru.privafen.ui.show

class PaymentHistoryShortListHolder(
    itemView: View,
    root: ViewGroup,
    val clickListener: () -> Unit
) : ItemHolder<PaymentHistoryShortListItem>(itemView, root) {

    /**
     * One adapter per holder is reused across binds, and register is called again on every bind.
     */
    private val adapter = DelegateAdapter()

    val binding: SubPaymentItemBinding by lazy {
        // The cast throws ClassCastException if the inflated binding is not SubPaymentItemBinding.
        viewBinding as SubPaymentItemBinding
    }

    override fun onBindData(data: PaymentHistoryShortListItem) {
        super.onBindData(data)
        // The view's context must be an Activity, or this cast throws.
        binding.recycler.layoutManager = LinearLayoutManager(itemView.context as Activity, LinearLayoutManager.VERTICAL, false)
        // This suppresses layout passes and scrolling of the inner list.
        binding.recycler.setLayoutFrozen(true)

        adapter.register(
            PaymentHistoryAttributeItem::class.java,
            { cc, vg -> DetailedPaymentItemHolder(cc, vg) },
            R.layout.detailed_payment_item
        )

        adapter.register(
            SimpleLineSeparatorItem::class.java,
            { cc, vg -> SimpleLineSeparatorHolder(cc, vg) },
            R.layout.simple_line_separator
        )

        adapter.register(
            ShowAllTextItem::class.java,
            { cc, vg -> TextClickableHolder(cc, vg) { clickListener.invoke() } },
            R.layout.text_clickable_item
        )

        val showAllItem = ShowAllTextItem(PrivafenApp.context.getString(R.string.payment_history_show_all))

        binding.recycler.adapter = adapter

        if (data.items.isEmpty()) {
            binding.paymentContent.hide()
            binding.emptyPaymentHistory.show()

            // Here the list is just the "show all" entry, because data.items is empty.
            adapter.setItems(data.items + showAllItem)
        } else {
            binding.paymentContent.show()
            binding.emptyPaymentHistory.hide()

            adapter.setItems(
                ArrayList<Any>().apply {
                    // Example: items [a, b] become [a, sep, b, sep, showAll], and the index is not
                    // used.
                    data.items.forEachIndexed { index, paymentHistoryAttributeItem ->
                        this.add(paymentHistoryAttributeItem)
                        this.add(SimpleLineSeparatorItem())
                    }
                } + showAllItem
            )
        }
    }
}
