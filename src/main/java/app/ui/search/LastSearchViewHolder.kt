/*
 * Renders one past search in the history list and forwards taps on the row or on its close icon,
 * as the underlying LastSearchInfo, to onItemClick or onRemoveClick.
 */
package app.ui.search

import android.view.View
import android.view.ViewGroup
import ui.binding.SearchHistoryItemBinding as SingleSearchLastSearchBinding
import recycler.ItemHolder
import app.theme.setVisibleIf
import wrappers.LoadableItem
import ru.privafen.mobile.network.api.models.search.LastSearchInfo as LastSearch

class LastSearchViewHolder(
        itemView: View,
        root: ViewGroup,
        private val onItemClick: (LastSearch) -> Unit,
        private val onRemoveClick: (LastSearch) -> Unit
) : ItemHolder<Any>(itemView, root) {
    private val bindingLazy = lazy { viewBinding as SingleSearchLastSearchBinding }

    override fun onBindData(data: Any) {
        bind(data as LoadableItem.LastSearchWrapperData)
    }

    fun getBinding(): SingleSearchLastSearchBinding = bindingLazy.value

    fun bind(data: LoadableItem.LastSearchWrapperData) {
        getBinding().empty.root.setVisibleIf(data.isLoading)
        getBinding().container.setVisibleIf(!data.isLoading)
        // Text and listeners are set whether or not the item is loading; only the visibility of
        // the placeholder and the container depends on isLoading.
        getBinding().run {
            val query = data.lastSearch.query
            val emptyData = data.lastSearch.studio == null && data.lastSearch.classType == null
            // A query with neither a studio nor a class type is shown in guillemets, so a query
            // yoga becomes «yoga»; otherwise the query is shown bare.
            tvSearchQuery.text = if (emptyData) "«$query»" else query
            tvSearchPlace.text = data.lastSearch.place.value
            container.setOnClickListener {
                onItemClicked(data)
            }
            // The close icon reports the entry through onRemoveClick, separately from the row
            // click.
            ivClose.setOnClickListener {
                onRemoveClicked(data)
            }
        }
    }

    private fun onItemClicked(data: LoadableItem.LastSearchWrapperData) {
        onItemClick(data.lastSearch)
    }

    private fun onRemoveClicked(data: LoadableItem.LastSearchWrapperData) {
        onRemoveClick(data.lastSearch)
    }
}
