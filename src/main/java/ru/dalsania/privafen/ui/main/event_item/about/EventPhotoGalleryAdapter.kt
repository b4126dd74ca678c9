/*
 * Shows a list of image strings as gallery items: bind hands each string to bindImage, which loads
 * it into the item's imageView through loadImage.
 */
package ru.dalsania.privafen.ui.main.event_item.about

import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder
import ui.binding.PhotoGalleryItemBinding as ItemEventPhotoGalleryBinding
import ru.privafen.ui.loadImage

/**
 * Each item is the image string itself, and rows are built with the binding's inflate function.
 */
class EventPhotoGalleryAdapter : AdapterListUpdater<String, ItemEventPhotoGalleryBinding>(ItemEventPhotoGalleryBinding::inflate) {
    override fun bind(viewHolder: BaseBindingViewHolder<ItemEventPhotoGalleryBinding>, item: String, position: Int) {
        bindImage(viewHolder, item, position)
    }

    fun bindImage(holder: BaseBindingViewHolder<ItemEventPhotoGalleryBinding>, item: String, position: Int) {
        holder.binding.imageView.loadImage(item)
    }
}
