/*
 * Renders a payment-history section as a nested vertical list inside one row. Each bind registers
 * three item types with one adapter, each with its own layout and holder factory, then submits a
 * list built from the section's items. History entries are each followed by a separator, and a
 * trailing show-all entry forwards taps to the click callback given at construction. An empty
 * section hides the content block and shows the empty-state view instead.
 */
package ui.payment

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.privafen.ui.hide
import ru.privafen.ui.show
import app.ui.items.LineItem
import recycler.ItemAdapter
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.privafen.mobile.network.api.models.payment.history.PaymentHistoryAttributeItem
import ui.binding.SubPaymentItemBinding
import ui.payment.items.AddPaymentTypeItem
import ui.payment.items.PaymentHistoryListItem
import ui.viewholder.LineItemViewHolder

class PaymentHistorySectionViewHolder(
    itemView: View,
    root: ViewGroup,
    private val clickListener: () -> Unit
) : ItemHolder<PaymentHistoryListItem>(itemView, root) {
    private val adapter = ItemAdapter()

    /**
     * Cast lazily, on first access, so the base holder's viewBinding must be a
     * SubPaymentItemBinding; any other type throws ClassCastException.
     */
    private val binding by lazy { viewBinding as SubPaymentItemBinding }

    override fun onBindData(data: PaymentHistoryListItem) {
        super.onBindData(data)
        // The cast means the row must be inflated with an Activity context, or binding throws
        // ClassCastException.
        binding.recycler.layoutManager = LinearLayoutManager(itemView.context as Activity, RecyclerView.VERTICAL, false)
        binding.recycler.isLayoutFrozen = true

        adapter.addClassItem(
            PaymentHistoryAttributeItem::class.java,
            { view, viewRoot -> createDetailedViewHolder(view, viewRoot) },
            R.layout.detailed_payment_item
        )

        adapter.addClassItem(
            LineItem::class.java,
            { view, viewRoot -> createSeparatorViewHolder(view, viewRoot) },
            R.layout.simple_line_separator
        )

        adapter.addClassItem(
            AddPaymentTypeItem::class.java,
            { view, viewRoot -> createShowAllViewHolder(view, viewRoot) },
            R.layout.text_clickable_item
        )

        val showAllItem = AddPaymentTypeItem(PrivafenApp.context.getString(R.string.payment_history_show_all))
        binding.recycler.adapter = adapter
        if (data.items.isEmpty()) {
            with(binding.paymentContent) { hide() }
            with(binding.emptyPaymentHistory) { show() }
            // Since items is empty, the submitted list holds only the show-all entry.
            adapter.submitList(data.items + showAllItem)
        } else {
            with(binding.paymentContent) { show() }
            with(binding.emptyPaymentHistory) { hide() }
            // For two entries A and B the list becomes A, line, B, line, and then show-all is
            // appended, so a separator also sits just before show-all.
            val list = ArrayList<Any>()
            data.items.forEachIndexed { _, item ->
                list.add(item)
                list.add(LineItem())
            }
            adapter.submitList(list + showAllItem)
        }
    }

    private fun createDetailedViewHolder(itemView: View, root: ViewGroup): ItemHolder<*> {
        return PaymentHistoryViewHolder(itemView, root)
    }

    private fun createSeparatorViewHolder(itemView: View, root: ViewGroup): ItemHolder<*> {
        return LineItemViewHolder(itemView, root)
    }

    private fun createShowAllViewHolder(itemView: View, root: ViewGroup): ItemHolder<*> {
        return ShowAllViewHolder(itemView, root) { clickListener.invoke() }
    }
}
