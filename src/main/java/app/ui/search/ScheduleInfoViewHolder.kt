/*
 * Renders a search result row that sums up schedule info: the term inside a title, a count with
 * its plural word, and a formatted starting price. While the item is loading, only the placeholder
 * is visible. A tap passes the ScheduleInfo to onItemClick.
 */
package app.ui.search

import android.view.View
import android.view.ViewGroup
import app.ui.common.PluralResources
import ui.binding.SingleSearchScheduleBinding as SingleSearchScheduleInfoBinding
import pricing.PriceFormatter
import recycler.ItemHolder
import ru.dalsania.privafen.R
import app.theme.setVisibleIf
import wrappers.LoadableItem
import ru.privafen.mobile.network.api.models.search.ScheduleInfo

class ScheduleInfoViewHolder(
        itemView: View,
        root: ViewGroup,
        private val onItemClick: (ScheduleInfo) -> Unit
) : ItemHolder<Any>(itemView, root) {
    private val bindingLazy = lazy { viewBinding as SingleSearchScheduleInfoBinding }

    override fun onBindData(data: Any) {
        // Any other item type throws ClassCastException here.
        bind(data as LoadableItem.ScheduleInfoWrapperData)
    }

    fun getBinding(): SingleSearchScheduleInfoBinding = bindingLazy.value

    fun bind(data: LoadableItem.ScheduleInfoWrapperData) {
        getBinding().empty.root.setVisibleIf(data.isLoading)
        getBinding().container.setVisibleIf(!data.isLoading)
        // Loading items skip text binding, so a recycled holder keeps its old texts in the hidden
        // container until the item has loaded.
        if (!data.isLoading)
            bindScheduleInfo(data)
    }

    fun bindScheduleInfo(data: LoadableItem.ScheduleInfoWrapperData) {
        val context = itemView.context
        getBinding().tvPattern.text = context.getString(
                R.string.single_search_schedule_count_item_title,
                data.scheduleInfo.term
        )
        // The number and the word are joined with a space, so a count of 5 gives 5, a space, then
        // getPluralK(5).
        getBinding().tvCounts.text =
                "${data.scheduleInfo.count} ${PluralResources.getPluralK(data.scheduleInfo.count)}"
        // priceFrom goes through PriceFormatter with the flag true, and the result fills the
        // credit string resource.
        getBinding().tvCredit.text = context.getString(
                R.string.single_search_schedule_count_item_credit_from_prefix,
                PriceFormatter.formatPrice(data.scheduleInfo.priceFrom, true)
        )
        getBinding().container.setOnClickListener {
            onItemClicked(data)
        }
    }

    private fun onItemClicked(data: LoadableItem.ScheduleInfoWrapperData) {
        onItemClick(data.scheduleInfo)
    }
}
