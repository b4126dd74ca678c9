/*
 * Binds a list of strings to inflated item views, loading each string as the item's image and
 * handing that string to the click callback when the image is tapped.
 */
package ru.dalsania.privafen.ui.main.studios.adapters

import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder
import ru.privafen.ui.loadImage
import ui.binding.HomeBlocksItemStudioViewPagerImageViewBinding

class StudioImagesAdapter(
    private val clickListener: (String) -> Unit
) : AdapterListUpdater<String, HomeBlocksItemStudioViewPagerImageViewBinding>(
    HomeBlocksItemStudioViewPagerImageViewBinding::inflate
) {
    override fun bind(holder: BaseBindingViewHolder<HomeBlocksItemStudioViewPagerImageViewBinding>, item: String, position: Int) {
        holder.binding.imageView.loadImage(item)
        // The listener is replaced on every bind, so a reused holder reports the string it now
        // shows, not an earlier one.
        holder.binding.imageView.setOnClickListener {
            clickListener(item)
        }
    }
}
