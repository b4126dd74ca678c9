/*
 * Draws each `Amenity` as a checkbox row and lets the user tap it on or off. A tap flips
 * `isSelected` on the shared item itself, reports it through `onSelectAction`, and then redraws
 * the whole list.
 */
package ru.dalsania.privafen.ui.main.studios.filter.amenities

import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder
import clicks.onClick
import ru.dalsania.privafen.R
import ui.binding.FilterAmenityCheckedBinding as ItemFilterAmenityCheckedBinding
import ru.dalsania.privafen.di.PrivafenApp
import ru.privafen.mobile.network.api.models.personal_filter.Amenity
import app.theme.setInvisibleIf

/**
 * Amenities list adapter
 */
class StudioAmenitiesFilterAdapter(
    private val onSelectAction: (Amenity) -> Unit
) : AdapterListUpdater<Amenity, ItemFilterAmenityCheckedBinding>(ItemFilterAmenityCheckedBinding::inflate) {

    override fun bind(holder: BaseBindingViewHolder<ItemFilterAmenityCheckedBinding>, item: Amenity, position: Int) {
        with(holder.binding) {
            checkbox.isChecked = item.isSelected
            checkbox.text = item.title

            // The image is hidden only on the row whose title equals the dog-friendly string, so
            // this check depends on `AmenityProvider` using that same resource.
            imageView.setInvisibleIf(
                item.title == PrivafenApp.context
                    .getString(R.string.amenity_dog_friendly),
            )
            // The click handler sits on the whole row layout, so a tap anywhere on the row toggles
            // the item.
            layout.onClick {
                toggleSelection(item, this@StudioAmenitiesFilterAdapter)
            }
        }
    }

    private fun toggleSelection(
        amenity: Amenity,
        adapter: StudioAmenitiesFilterAdapter
    ) {
        // The flag is flipped before the callback runs, so the callback sees the new state.
        amenity.isSelected = amenity.isSelected.not()
        adapter.onSelectAction(amenity)
        // The item is changed in place rather than replaced, so a full redraw is asked for to
        // update the checkbox.
        adapter.notifyDataSetChanged()
    }
}
