/*
 * Binds a search row for a schedule class type. The skeleton and the content get opposite
 * visibility flags from isLoading. Only a loaded item gets an activity icon, a title made of a
 * grey prefix string followed by the class type's title, and a click handler. The callback is
 * typed Any and receives item.classType rather than the row item.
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

class SingleSearchScheduleClassTypeHolder(itemView: View,
                                          root: ViewGroup,
                                          val onClickListener: (Any) -> Unit) : ItemHolder<Any>(
        itemView, root) {
    
    private val binding = lazy { itemBinding as SingleSearchClassTypeItemBinding }
    
    /**
     * Casts with as, so a row of any other item type throws ClassCastException here.
     */
    override fun onBindData(item: Any) {
        bindData(item as SingleSearchItem.SingleSearchScheduleClassTypeItem)
    }
    
    fun bindData(data: SingleSearchItem.SingleSearchScheduleClassTypeItem) = with(
            binding.value) {
        showOrHide(skeleton.root, data.isLoading)
        showOrHide(content, !data.isLoading)
        // A loading item skips this, so the text and listener from the previous bind stay on the
        // views.
        if (!data.isLoading) {
            bindContent(data)
        }
    }
    
    private fun bindContent(item: SingleSearchItem.SingleSearchScheduleClassTypeItem) = with(
            binding.value) {
        val context = itemView.context
        ImageHelper.setIcon(ivImage, FmIcons.ACTIVITY)
        // The title is a single span part: the prefix string in grey, with the class type's title
        // appended after one space.
        tvTitle.setText(SpannableUtils.buildSpannable(SpanPart(context.getString(
                R.string.single_search_screen_filter_item_schedule_class_type_prefix),
                R.color.greyColor,
                null,
                " " + item.classType.title)), TextView.BufferType.SPANNABLE)
        content.setOnClickListener { onClickListener(item.classType) }
    }
}
