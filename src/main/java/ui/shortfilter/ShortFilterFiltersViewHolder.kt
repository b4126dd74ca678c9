/*
 * Binds the summary item of the short filter row, which shows how many filters are active. It
 * switches the background and a count badge and forwards taps to clickListener with the bound
 * item.
 */
package ui.shortfilter

import android.view.View
import android.view.ViewGroup
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.filter.ShortFilterFiltersItem
import ui.binding.ItemShortFilterFiltersBinding
import ru.dalsania.privafen.util.getViewString
import ru.privafen.ui.hide
import ru.privafen.ui.show

class ShortFilterFiltersViewHolder(itemView: View, root: ViewGroup, private val clickListener: (ShortFilterFiltersItem) -> Unit) :
    ItemHolder<ShortFilterFiltersItem>(itemView, root) {

    val binding by lazy { viewBinding as ItemShortFilterFiltersBinding }

    override fun onBindData(data: ShortFilterFiltersItem) {
        super.onBindData(data)
        with(binding) {
            if (data.filterCount > 0) {
                contentLayout.setBackgroundResource(R.drawable.bg_short_filter_filter)
                badge.show()
                // Counts 1 to 9 show as digits; 10 or more show a fixed string resource instead,
                // so 12 shows that resource's text.
                tvBadge.text = data.filterCount.takeIf { it < 10 }?.toString()
                    ?: root.getViewString(R.string.studios_short_filter_max_count_in_badge)
            } else {
                contentLayout.setBackgroundResource(R.drawable.bg_short_filter_other)
                badge.hide()
            }

            contentLayout.setOnClickListener {
                clickListener(data)
            }
        }
    }

}
