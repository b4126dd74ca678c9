package ru.dalsania.privafen.ui.main.home.adapters.holders

import android.view.View
import android.view.ViewGroup
import recycler.ItemHolder
import ui.binding.HomeBlockMultiSelectionItemBinding
import ru.dalsania.privafen.ui.main.home.adapters.HomeFragementBlocksMultiAdapter
import ru.privafen.mobile.network.api.models.home.blocks.mapper.HomeBlockMultiSelection

class HomeMultiSelectionViewHolder(
    private val view: View,
    root: ViewGroup,
    private val actionMove: (HomeBlockMultiSelection) -> Unit
) : ItemHolder<HomeBlockMultiSelection>(view, root) {

    private val binding: HomeBlockMultiSelectionItemBinding by lazy {
        viewBinding as HomeBlockMultiSelectionItemBinding
    }

    override fun onBindData(data: HomeBlockMultiSelection): Unit = with(binding) {
        super.onBindData(data)
        // Visibility is reset first because a reused holder may still be hidden by an earlier bind
        // that had no attributes.
        show()
        val attributes = data.attributes ?: run {
            hide()
            return
        }
        // A null or empty list hides the block, so no header or list left by an earlier bind
        // stays visible.
        val selectionList = data.selectionList ?: run {
            hide()
            return
        }
        if (selectionList.isEmpty()) {
            hide()
            return
        }

        header.title.text = attributes.title

        val adapter = HomeFragementBlocksMultiAdapter(attributes.title)
        recycler.apply {
            // Every touch is reported; the event is not consumed so the list still scrolls
            setOnTouchListener { _, _ ->
                actionMove(data)
                return@setOnTouchListener false
            }
            this.adapter = adapter
        }
        // selectionList was checked non-null above.
        adapter.submitList(data.selectionList!!)
    }
}
