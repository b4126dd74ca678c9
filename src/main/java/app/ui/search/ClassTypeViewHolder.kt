/*
 * Renders a schedule class type row in search results. While the item is loading, a placeholder is
 * shown and the content container is hidden. Once loaded, the row gets the activity icon, a grey
 * prefix followed by the class type title, and a click handler that passes the whole wrapper to
 * onItemClick.
 */
package app.ui.search

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ui.binding.SearchClassTypeItemBinding as SingleSearchClassTypeItemBinding
import app.ui.helpers.ImageHelper
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.dalsania.privafen.util.ConcatSpannableParams
import ru.dalsania.privafen.util.buildSpannedText
import ru.privafen.ui.utils.FmIcons
import app.theme.setVisibleIf
import wrappers.LoadableItem

class ClassTypeViewHolder(
        itemView: View,
        root: ViewGroup,
        private val onItemClick: (LoadableItem.ScheduleClassTypeWrapperData) -> Unit
) : ItemHolder<Any>(itemView, root) {
    private val bindingLazy = lazy { viewBinding as SingleSearchClassTypeItemBinding }

    override fun onBindData(data: Any) {
        // Any other data type here throws ClassCastException.
        bind(data as LoadableItem.ScheduleClassTypeWrapperData)
    }

    fun getBinding(): SingleSearchClassTypeItemBinding = bindingLazy.value

    fun bind(data: LoadableItem.ScheduleClassTypeWrapperData) {
        getBinding().empty.root.setVisibleIf(data.isLoading)
        getBinding().container.setVisibleIf(!data.isLoading)
        if (!data.isLoading) {
            bindClassType(data)
        }
    }

    fun bindClassType(data: LoadableItem.ScheduleClassTypeWrapperData) {
        val context = itemView.context
        ImageHelper.setIcon(getBinding().ivImage, FmIcons.ACTIVITY)

        // The prefix is given greyColor and the title is appended as a postfix after one space;
        // BufferType.SPANNABLE stores the text as a Spannable so its styling is kept.
        getBinding().tvName.setText(buildSpannedText(arrayOf(
                ConcatSpannableParams(
                        context.getString(R.string.single_search_screen_filter_item_schedule_class_type_prefix),
                        textColor = R.color.greyColor,
                        postfix = " ${data.classTypeItem.title}"
                )
        ), context), TextView.BufferType.SPANNABLE)
        // The listener is set on each bind, so a recycled holder reports its current item.
        getBinding().container.setOnClickListener {
            onItemClicked(data)
        }
    }

    private fun onItemClicked(data: LoadableItem.ScheduleClassTypeWrapperData) {
        onItemClick(data)
    }
}
