/*
 * Shows the show-more row of search results: a placeholder while loading, otherwise a button whose
 * label carries the remaining count and calls onClick when tapped.
 */
package app.ui.search

import android.view.View
import android.view.ViewGroup
import app.ui.common.PluralResources
import ui.binding.SingleSearchButtonMoreItemBinding
import recycler.ItemHolder
import ru.dalsania.privafen.R
import app.theme.setVisibleIf
import wrappers.LoadableItem

class ButtonMoreViewHolder(
        itemView: View,
        root: ViewGroup,
        private val onClick: () -> Unit
) : ItemHolder<Any>(itemView, root) {
    private val bindingLazy = lazy { viewBinding as SingleSearchButtonMoreItemBinding }

    override fun onBindData(data: Any) {
        // Throws ClassCastException if the adapter binds any other item type to this holder.
        bind(data as LoadableItem.MoreButtonWrapperData)
    }

    fun getBinding(): SingleSearchButtonMoreItemBinding = bindingLazy.value

    fun bind(data: LoadableItem.MoreButtonWrapperData) {
        getBinding().empty.setVisibleIf(data.isLoading)
        getBinding().btnShowMore.setVisibleIf(!data.isLoading)
        // The label and click listener are set only once loading ends; while loading, the button
        // is hidden and keeps whatever label and listener it had before.
        if (!data.isLoading) {
            bindMoreText(data)
        }
    }

    fun bindMoreText(data: LoadableItem.MoreButtonWrapperData) {
        // moreCount fills the number in the label and also picks the matching word form through
        // getPluralD.
        getBinding().btnShowMore.text = itemView.context.getString(
                R.string.single_search_screen_more_btn,
                data.moreCount,
                PluralResources.getPluralD(data.moreCount)
        )

        getBinding().btnShowMore.setOnClickListener {
            onButtonClicked()
        }
    }

    private fun onButtonClicked() {
        onClick()
    }
}
