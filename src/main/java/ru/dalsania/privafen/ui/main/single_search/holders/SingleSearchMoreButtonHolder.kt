/*
 * Binds a search row that shows either a loading skeleton or a "more" button. The button label
 * carries a count and a matching plural word, and a click calls the holder's callback with no
 * arguments.
 */
package ru.dalsania.privafen.ui.main.single_search.holders

import android.view.View
import android.view.ViewGroup
import recycler.ItemHolder
import ui.binding.SingleSearchButtonMoreItemBinding
import ru.dalsania.privafen.R
import ru.privafen.common.api.utils.pluralSeven
import ru.privafen.ui.showOrHide
import search.SingleSearchItem

class SingleSearchMoreButtonHolder(itemView: View, root: ViewGroup, val onClickListener: () -> Unit) : ItemHolder<Any>(itemView, root) {
    
    /**
     * The cast runs on first access, so a binding of another type fails at the first bind rather
     * than at construction.
     */
    private val binding = lazy { itemBinding as SingleSearchButtonMoreItemBinding }
    
    override fun onBindData(item: Any) {
        bindData(item as SingleSearchItem.SingleSearchMoreItem)
    }
    
    fun bindData(data: SingleSearchItem.SingleSearchMoreItem) = with(binding.value) {
        showOrHide(skeleton, data.isLoading)
        showOrHide(btnMore, !data.isLoading)
        if (!data.isLoading) {
            bindContent(data)
        }
    }
    
    private fun bindContent(item: SingleSearchItem.SingleSearchMoreItem) = with(binding.value) {
        // pluralSeven picks the word form for the count, and the format string gets both the
        // number and that word.
        val itemsText = pluralSeven(item.count)
        btnMore.text = itemView.context.getString(R.string.single_search_screen_more_btn,
            item.count,
            itemsText)
        btnMore.setOnClickListener { onClickListener() }
    }
}
