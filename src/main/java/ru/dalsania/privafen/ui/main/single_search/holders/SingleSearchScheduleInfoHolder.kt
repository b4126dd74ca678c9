/*
 * Binds a schedule summary row. The skeleton and the content get opposite visibility flags from
 * isLoading. Only a loaded item fills a title with the term, a count line and a "from" price line,
 * and sets a click handler. The callback receives the whole row item, not just its info.
 */
package ru.dalsania.privafen.ui.main.single_search.holders

import android.view.View
import android.view.ViewGroup
import recycler.ItemHolder
import ui.binding.SingleSearchScheduleBinding as SingleSearchScheduleInfoBinding
import ru.dalsania.privafen.R
import ru.privafen.common.api.utils.pluralEight
import ru.privafen.common.api.utils.pluralOne
import ru.privafen.ui.showOrHide
import search.SingleSearchItem

class SingleSearchScheduleInfoHolder(itemView: View,
                                     root: ViewGroup,
                                     val onClickListener: (SingleSearchItem.SingleSearchScheduleInfoItem) -> Unit) : ItemHolder<Any>(
        itemView, root) {
    
    private val binding = lazy { itemBinding as SingleSearchScheduleInfoBinding }
    
    override fun onBindData(item: Any) {
        // Casts with as, so any other item type throws ClassCastException on bind.
        bindData(item as SingleSearchItem.SingleSearchScheduleInfoItem)
    }
    
    fun bindData(data: SingleSearchItem.SingleSearchScheduleInfoItem) = with(binding.value) {
        showOrHide(skeleton.root, data.isLoading)
        showOrHide(content, !data.isLoading)
        if (!data.isLoading) {
            bindContent(data)
        }
    }
    
    private fun bindContent(item: SingleSearchItem.SingleSearchScheduleInfoItem) = with(
            binding.value) {
        val context = itemView.context
        
        tvTitle.text = context.getString(R.string.single_search_schedule_count_item_title, item.info.term)
        // Count and word are joined here in code: a count of 3 gives "3 " followed by
        // pluralEight(3). The price line instead hands both the number and its pluralOne word to a
        // format string.
        tvCount.text = "${item.info.count} ${pluralEight(item.info.count)}"
        tvPrice.text = context.getString(R.string.single_search_schedule_count_item_credit_from_prefix,
                item.info.priceFrom,
                pluralOne(item.info.priceFrom))
        
        content.setOnClickListener { onClickListener(item) }
    }
}
