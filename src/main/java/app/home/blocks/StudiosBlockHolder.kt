/*
 * Shows a titled horizontal list of studios and forwards studio clicks, favorite clicks and drag
 * gestures to the callbacks given to the constructor. A bind hides the block when attributes are
 * missing or the studio list is null or empty. Otherwise it builds a new adapter and a new touch
 * listener that capture the current item and attributes.
 */
package app.home.blocks

import ru.dalsania.privafen.ui.main.home.HomeViewModel
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import recycler.ItemHolder
import ru.dalsania.privafen.ui.main.home.adapters.HomeFragmentBlocksSingleAdapter
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.mobile.network.api.models.home.blocks.mapper.HomeBlockGroupAttributes
import ru.privafen.mobile.network.api.models.home.blocks.mapper.HomeBlockStudios
import ru.privafen.mobile.network.api.models.studios.Studio
import ui.binding.HomeBlockStudioItemBinding

internal class StudiosBlockHolder(
    internal val view: View,
    root: ViewGroup,
    private val lifecycle: Lifecycle,
    private val viewType: Int,
    private val favStudioClickListener: (HomeViewModel.StudioFavoriteClick) -> Unit,
    private val onStudioClick: (Studio, String, View) -> Unit,
    private val actionMove: (HomeBlockStudios) -> Unit
) : ItemHolder<Any>(view, root) {

    private var adapter : HomeFragmentBlocksSingleAdapter? = null

    private val binding by lazy {
        viewBinding as HomeBlockStudioItemBinding
    }

    override fun onBindData(item: Any) {
        bindStudios(item as HomeBlockStudios)
    }

    fun bindStudios(item: HomeBlockStudios) {
        super.onBindData(item)
        show()

        // Missing attributes hide the block and skip the rest of the bind.
        val attributes = item.attributes ?: run {
            hide()
            return
        }
        // A null or empty studio list hides the block, so an earlier bind's studios do not stay.
        item.studioList?.takeIf { it.isNotEmpty() }?.let { studios ->
            binding.homeBlocksItemTitle.tvGroupTitle.text = attributes.title

            adapter =
                HomeFragmentBlocksSingleAdapter(lifecycle, viewType, favStudioClickListener) { studio, view ->
                    onStudioClicked(attributes, studio, view)
                }

            binding.recyclerView.apply {
                setOnTouchListener { _, motionEvent ->
                    onStudiosTouched(item, motionEvent)
                }
                // This is qualified because, inside apply, a bare adapter names the RecyclerView's
                // own property.
                adapter = this@StudiosBlockHolder.adapter
            }

            adapter?.studios = studios
        } ?: hide()
    }

    private fun onStudioClicked(attributes: HomeBlockGroupAttributes, studio: Studio, view: View) {
        onStudioClick(studio, attributes.title, view)
        // The click is reported to analytics after the callback runs, with the group title, studio
        // title and studio id.
        AnalyticWrapper.trackHomePageStudioBlockStudioClick(attributes.title, studio.title, studio.id)
    }

    private fun onStudiosTouched(item: HomeBlockStudios, motionEvent: MotionEvent): Boolean {
        // ACTION_MOVE arrives for each move event, so actionMove can run many times in one drag.
        if(motionEvent.action == MotionEvent.ACTION_MOVE) {
            actionMove(item)
        }
        // Returning false leaves the event unconsumed, so the RecyclerView still scrolls.
        return false
    }

}
