/*
 * Binds a titled block holding a nested list of selections, built on each bind with a fresh
 * adapter that takes the block title. Touches on the nested list are reported to actionMove with
 * the whole block.
 */
package app.home.blocks

import android.view.View
import android.view.ViewGroup
import recycler.ItemHolder
import ui.binding.HomeBlockMultiSelectionItemBinding
import ru.dalsania.privafen.ui.main.home.adapters.HomeFragementBlocksMultiAdapter
import ru.privafen.mobile.network.api.models.home.blocks.mapper.HomeBlockMultiSelection

class HomeMultiSelectionHolder(
    private val view: View,
    root: ViewGroup,
    private val actionMove: (HomeBlockMultiSelection) -> Unit,
) : ItemHolder<HomeBlockMultiSelection>(view, root) {

    val binding by lazy { viewBinding as HomeBlockMultiSelectionItemBinding }

    override fun onBindData(data: HomeBlockMultiSelection) {
        super.onBindData(data)

        show()

        // Missing attributes or a null or empty selection list hide the block, so nothing left by
        // an earlier bind stays shown.
        with(data.attributes ?: run { hide(); return }) {
            if (data.selectionList.isNullOrEmpty()) { hide(); return }

            binding.homeBlocksItemTitle.tvGroupTitle.text = title

            // A new adapter on each bind keeps a recycled holder from showing the previous block's
            // items.
            val adapter = HomeFragementBlocksMultiAdapter(title)

            binding.recyclerView.apply {
                setOnTouchListener { _, _ ->
                    actionMove(data)
                    // Returning false leaves the touch to the list, so scrolling still works while
                    // actionMove is called on every touch event.
                    false
                }
                this.adapter = adapter
            }
            // The !! holds because the empty check above returned on null.
            adapter.submitList(data.selectionList!!)
        }
    }
}
