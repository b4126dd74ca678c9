/*
 * Shows each placeholder action as a button, inflated by the base list adapter, with the action's
 * title as its text and its optional callback run on click.
 */
package ru.dalsania.privafen.ui.utils.view.emptyPlaceholder

import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder
import ui.binding.ItemBtnEmptyPlaceholderBinding
import ru.dalsania.privafen.ui.utils.view.EmptyPlaceholderView

class EmptyPlaceholderAdapter :
    AdapterListUpdater<EmptyPlaceholderView.Companion.PlaceholderAction, ItemBtnEmptyPlaceholderBinding>(
        ItemBtnEmptyPlaceholderBinding::inflate,
    ) {

    companion object {
        /**
         * Exposed as a static field for Java callers.
         */
        @JvmField
        val VIEW_TYPE = AdapterListUpdater.DEFAULT_VIEW_TYPE
    }

    override fun bind(holder: BaseBindingViewHolder<ItemBtnEmptyPlaceholderBinding>, item: EmptyPlaceholderView.Companion.PlaceholderAction, i: Int) {
        val binding = holder.binding

        binding.button.apply {
            text = item.title()
            setOnClickListener {
                // Action may be null, in which case clicking does nothing.
                item.action?.invoke()
            }
        }
    }
}
