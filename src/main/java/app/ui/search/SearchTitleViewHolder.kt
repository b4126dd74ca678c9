/*
 * Binds a section title row in search results. While the item is loading, only the placeholder is
 * visible; otherwise the title is shown, along with an optional remove action that calls the
 * supplied callback. The padding depends on whether the row is the first in the list.
 */
package app.ui.search

import android.view.View
import android.view.ViewGroup
import ru.privafen.ui.dpToPx
import app.theme.setVisibleIf
import recycler.ItemHolder
import ui.binding.SearchTitleBinding as SingleSearchTitleBinding
import wrappers.LoadableItem

class SearchTitleViewHolder(
    itemView: View,
    root: ViewGroup,
    private val onClick: (() -> Unit)?
) : ItemHolder<Any>(itemView, root) {
    private val binding by lazy { viewBinding as SingleSearchTitleBinding }

    override fun onBindData(data: Any) {
        // Throws ClassCastException if any other item type reaches this holder.
        val title = data as LoadableItem.TitleWrapperData

        bindTitle(title)
    }

    private fun bindTitle(data: LoadableItem.TitleWrapperData) {
        val context = itemView.context
        binding.empty.setVisibleIf(data.isLoading)
        binding.llTitle.setVisibleIf(!data.isLoading)

        binding.tvTitle.text = data.title

        binding.tvRemove.setVisibleIf(data.isNeedShowBtn)
        // The listener is set even when the remove button is hidden; with a null callback a tap
        // does nothing.
        binding.tvRemove.setOnClickListener {
            onClick?.invoke()
        }

        val paddingHorizontal = 16.dpToPx(context)
        // Top padding is 16dp when isFirstItem() is true and 32dp otherwise, which separates later
        // sections; the bottom padding is always 4dp.
        binding.root.setPadding(
            paddingHorizontal,
            if (isFirstItem()) paddingHorizontal else 32.dpToPx(context),
            paddingHorizontal,
            4.dpToPx(context)
        )
    }
}
