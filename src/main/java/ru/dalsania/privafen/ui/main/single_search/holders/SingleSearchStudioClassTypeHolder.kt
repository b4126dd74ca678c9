/*
 * Binds a search row for a studio class type, in the same way as the schedule variant but with a
 * location icon and the studio prefix string. The content is filled only when isLoading is false.
 * Otherwise only the visibility flags change. A click passes item.classType, typed Any, to the
 * callback.
 */
package ru.dalsania.privafen.ui.main.single_search.holders

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import recycler.ItemHolder
import ui.binding.SearchClassTypeItemBinding as SingleSearchClassTypeItemBinding
import app.ui.helpers.ImageHelper
import ru.dalsania.privafen.R
import ru.dalsania.privafen.util.SpanPart
import ru.dalsania.privafen.util.SpannableUtils
import ru.privafen.ui.showOrHide
import ru.privafen.ui.utils.FmIcons
import search.SingleSearchItem

class SingleSearchStudioClassTypeHolder(itemView: View,
                                        root: ViewGroup,
                                        val onClickListener: (Any) -> Unit) : ItemHolder<Any>(
        itemView, root) {
    
    private val binding = lazy { itemBinding as SingleSearchClassTypeItemBinding }
    
    override fun onBindData(item: Any) {
        // Casts with as, so a row holding another item type throws ClassCastException.
        bindData(item as SingleSearchItem.SingleSearchStudioClassTypeItem)
    }
    
    fun bindData(data: SingleSearchItem.SingleSearchStudioClassTypeItem) = with(
            binding.value) {
        showOrHide(skeleton.root, data.isLoading)
        showOrHide(content, !data.isLoading)
        if (!data.isLoading) {
            bindContent(data)
        }
    }
    
    private fun bindContent(item: SingleSearchItem.SingleSearchStudioClassTypeItem) = with(
            binding.value) {
        val context = itemView.context
        ImageHelper.setIcon(ivImage, FmIcons.LOCATION)
        // Builds one span part: the studio prefix in grey, followed by a space and the class type
        // title.
        tvTitle.setText(SpannableUtils.buildSpannable(SpanPart(context.getString(
                R.string.single_search_screen_filter_item_studio_class_type_prefix),
                R.color.greyColor,
                null,
                " " + item.classType.title)), TextView.BufferType.SPANNABLE)
        
        content.setOnClickListener { onClickListener(item.classType) }
    }
}
