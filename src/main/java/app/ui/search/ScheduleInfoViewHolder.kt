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

class ScheduleInfoViewHolder(
        itemView: View,
        root: ViewGroup,
        private val onItemClick: (ScheduleInfo) -> Unit
) : ItemHolder<Any>(itemView, root) {
    private val bindingLazy = lazy { viewBinding as SingleSearchScheduleInfoBinding }

    override fun onBindData(data: Any) {
        bind(data as LoadableItem.ScheduleInfoWrapper)
    }

    fun getBinding(): SingleSearchScheduleInfoBinding = bindingLazy.value

    /**
     * Only one of placeholder and content is visible at a time.
     */
    fun bind(data: LoadableItem.ScheduleInfoWrapper) {
        getBinding().empty.root.setVisibleIf(data.isLoading)
        getBinding().container.setVisibleIf(!data.isLoading)
        if (!data.isLoading)
            bindScheduleInfo(data)
    }

    fun bindScheduleInfo(data: LoadableItem.ScheduleInfoWrapper) {
        val context = itemView.context
        getBinding().tvPattern.text = context.getString(
                R.string.single_search_schedule_count_item_title,
                data.scheduleInfo.term
        )
        // Count then plural word, e.g. count 3 gives "3 " followed by getPluralK(3).
        getBinding().tvCounts.text =
                "${data.scheduleInfo.count} ${PluralResources.getPluralK(data.scheduleInfo.count)}"
        // The price is formatted with the flag true and placed into the "from" template.
        getBinding().tvCredit.text = context.getString(
                R.string.single_search_schedule_count_item_credit_from_prefix,
                PriceFormatter.formatPrice(data.scheduleInfo.priceFrom, true)
        )
        getBinding().container.setOnClickListener {
            onItemClicked(data)
        }
    }

    private fun onItemClicked(data: LoadableItem.ScheduleInfoWrapper) {
        onItemClick(data.scheduleInfo)
    }
}
