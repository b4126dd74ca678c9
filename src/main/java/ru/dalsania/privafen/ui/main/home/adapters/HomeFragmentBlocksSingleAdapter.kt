/*
 * Shows a horizontal row of studios, each bound by StudioViewHolder to an item whose width is set
 * from containerWidth. While attached to a RecyclerView, it collects FilterEvents.studioSelected
 * in the given lifecycle's coroutine scope. Each event is applied to the matching studio's
 * favorite flag and count, and then that row is redrawn. Replacing studios redraws every row.
 */
package ru.dalsania.privafen.ui.main.home.adapters

import ru.dalsania.privafen.ui.main.home.HomeViewModel
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import ru.privafen.ui.dpToPx
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.dalsania.privafen.di.FilterEvents
import ru.dalsania.privafen.ui.main.studios.adapters.StudioViewHolder
import ru.privafen.mobile.network.api.models.studios.Studio
import ui.binding.HomeBlocksItemBinding

class HomeFragmentBlocksSingleAdapter(
    private val lifecycle: Lifecycle,
    val containerWidth: Int,
    private val favStudioClickListener: (HomeViewModel.StudioFavoriteClick) -> Unit,
    private val onStudioClick: (Studio, View) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the collection started on attach so that detach can cancel it; it is null until the
     * first attach.
     */
    private var collectJob: Job? = null

    var studios: List<Studio> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Mutates the Studio objects inside studios in place, so anything else holding the same
     * instances sees the change. Every studio whose id matches is updated and notified, not just
     * the first.
     */
    private fun setStudioFavorite(studioId: Int, isFavorite: Boolean) {
        studios.forEachIndexed { index, studio ->
            var count = studios[index].favoritesCount ?: 0
            // A null favoritesCount counts as 0. Adding a favorite to 5 gives 6, and to 0 or a
            // negative count gives 1. Removing a favorite from 5 gives 4, and from 0 or below
            // gives 0, so the count never ends negative.
            if (studio.id == studioId) {
                studios[index].isFavorite = isFavorite
                if (isFavorite) {
                    if (count > 0) {
                        studios[index].favoritesCount = count + 1
                    } else {
                        studios[index].favoritesCount = 1
                    }
                } else {
                    if (count > 0) {
                        studios[index].favoritesCount = count - 1
                    } else {
                        studios[index].favoritesCount = 0
                    }
                }
                notifyItemChanged(index)
            }
        }
    }

    fun bindStudioHolder(holder: StudioViewHolder, position: Int) =
        holder.bind(studios[position], null)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudioViewHolder {
        return StudioViewHolder(
            binding = HomeBlocksItemBinding
                .inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                .also { binding ->
                    with(binding.root.context) {
                        binding.container.setPadding(
                            6.dpToPx(this),
                            16.dpToPx(this),
                            6.dpToPx(this),
                            0
                        )
                        val layoutParams = binding.container.layoutParams as RecyclerView.LayoutParams
                        // Each item is narrower than containerWidth by 48.dpToPx, and the 6.dpToPx
                        // horizontal padding set above sits inside that width.
                        layoutParams.width = containerWidth - 48.dpToPx(this)
                        binding.container.requestLayout()
                    }
                },
            lifecycle = lifecycle,
            favStudioClickListener = favStudioClickListener,
            matchParentForShadowWidth = true,
            onStudioClick = onStudioClick
        )
    }

    override fun getItemCount() = studios.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        collectJob = lifecycle.coroutineScope.launch {
            FilterEvents.studioSelected.collect {
                // Posting defers the mutation and notifyItemChanged to the RecyclerView's
                // UI-thread queue instead of running them inside the collector.
                recyclerView.post {
                    setStudioFavorite(it.id, it.isFavorite)
                }
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Stops the event collection; a later attach starts a new one.
        collectJob?.cancel()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bindStudioHolder(holder as StudioViewHolder, position)

}
