/*
 * Shows studios in a list through StudioViewHolder, using the home block item layout with 16 dp
 * padding on the left, top and right and none at the bottom. Favorite changes are applied locally:
 * updateFavoriteStatus edits the matching Studio objects in place and redraws only their rows.
 */
package ru.dalsania.privafen.ui.main.studio_selections

import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import ui.binding.HomeBlocksItemBinding as HomeBlocksItemSingleBinding
import ru.privafen.ui.dpToPx
import ru.dalsania.privafen.ui.main.home.HomeViewModel
import ru.dalsania.privafen.ui.main.studios.adapters.StudioViewHolder
import ru.privafen.mobile.network.api.models.studios.Studio

class StudiosSelectionsAdapter(
    private val lifecycle: Lifecycle,
    private val onStudioClick: (Studio, View) -> Unit,
    private val favStudioClickListener: (HomeViewModel.StudioFavoriteClick) -> Unit,
) : AdapterListUpdater<Studio, HomeBlocksItemSingleBinding>(HomeBlocksItemSingleBinding::inflate) {

    override fun bind(holder: BaseBindingViewHolder<HomeBlocksItemSingleBinding>, item: Studio, position: Int) {
        // The cast holds because onCreateViewHolder always returns a StudioViewHolder.
        holder as StudioViewHolder
        // Reads items[position] rather than the item parameter, so the two must point to the same
        // entry.
        holder.bind(items[position], null)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StudioViewHolder {
        val context = parent.context
        return StudioViewHolder(bindingInflater.invoke(LayoutInflater.from(context), parent, false).apply {
            container.setPadding(16.dpToPx(context), 16.dpToPx(context), 16.dpToPx(context), 0)
        }, lifecycle, favStudioClickListener, onStudioClick = onStudioClick)
    }

    fun updateFavoriteStatus(id: Int, favorite: Boolean) {
        items.forEachIndexed { index, item ->
            var favoritesCount = items[index].favoritesCount ?: 0
            if (item.id == id) {
                items[index].isFavorite = favorite
                // For example, a count of 4 becomes 5 when favorited and 3 when removed. A count
                // of 0 or below becomes 1 when favorited and 0 when removed, so it never goes
                // negative.
                if (favorite) {
                    if (favoritesCount > 0) {
                        items[index].favoritesCount = favoritesCount + 1
                    } else {
                        items[index].favoritesCount = 1
                    }
                } else {
                    if (favoritesCount > 0) {
                        items[index].favoritesCount = favoritesCount - 1
                    } else {
                        items[index].favoritesCount = 0
                    }
                }
                // Only matching rows are redrawn. The loop does not stop at the first match, so
                // every entry with this id is updated.
                notifyItemChanged(index)
            }
        }
    }
}
