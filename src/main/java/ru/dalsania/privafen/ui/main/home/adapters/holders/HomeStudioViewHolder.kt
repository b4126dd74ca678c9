/*
 * Binds a home-screen block that shows a list of studios under a header. onBindData first shows
 * the item, then hides it and returns if the attributes or the studio list is missing or empty.
 * Otherwise it builds a new HomeFragmentBlocksSingleAdapter from the title, column count,
 * lifecycle and favourite callback, attaches it to the nested recycler and pushes the studios into
 * it. Move gestures on the nested list are reported through actionMove.
 */
package ru.dalsania.privafen.ui.main.home.adapters.holders

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import recycler.ItemHolder
import ui.binding.HomeBlockStudioItemBinding
import ru.dalsania.privafen.ui.main.home.adapters.HomeFragmentBlocksSingleAdapter
import ru.privafen.mobile.network.api.models.home.blocks.mapper.HomeBlockStudios
import ru.privafen.mobile.network.api.models.studios.Studio

class HomeStudioViewHolder(
    private val view: View,
    root: ViewGroup,
    private val lifecycle: Lifecycle,
    private val columns: Int,
    private val favStudioClickListener: (Studio) -> Unit,
    private val actionMove: (HomeBlockStudios) -> Unit
) : ItemHolder<HomeBlockStudios>(view, root) {

    private val binding: HomeBlockStudioItemBinding by lazy {
        viewBinding as HomeBlockStudioItemBinding
    }
    /**
     * Replaced on every bind that passes the checks, so the nested list never keeps an earlier
     * item's adapter.
     */
    private var adapter: HomeFragmentBlocksSingleAdapter? = null

    override fun onBindData(data: HomeBlockStudios): Unit = with(binding) {
        super.onBindData(data)
        // Called first because the holder is reused: a block hidden for an earlier item must
        // become visible again before the checks decide.
        show()
        val attributes = data.attributes ?: run {
            hide()
            return
        }
        // A null or empty studio list hides the block, as a missing attributes block does.
        val studios = data.studioList ?: run {
            hide()
            return
        }
        if (studios.isEmpty()) {
            hide()
            return
        }

        header.title.text = attributes.title

        adapter = HomeFragmentBlocksSingleAdapter(
            lifecycle = lifecycle,
            titleBlock = attributes.title,
            numberCardsHorizontal = columns,
            favStudioClickListener = favStudioClickListener
        )

        recycler.apply {
            // Only move events are reported; the event is not consumed so the list still scrolls
            setOnTouchListener { _, event ->
                when (event?.action) {
                    MotionEvent.ACTION_MOVE -> {
                        actionMove(data)
                    }
                }
                return@setOnTouchListener false
            }
            // Qualified with the holder name because inside apply a bare adapter would mean the
            // RecyclerView's own property.
            this.adapter = this@HomeStudioViewHolder.adapter
        }
        adapter?.updateStudios(studios)
    }

}
