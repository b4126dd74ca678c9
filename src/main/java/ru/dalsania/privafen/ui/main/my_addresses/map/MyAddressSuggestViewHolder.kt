/*
 * Shows one geocoder suggestion as a list row, putting its address text on screen and passing the
 * GeoAddressData to the callback when the row is tapped.
 */
package ru.dalsania.privafen.ui.main.my_addresses.map

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import recycler.ItemHolder
import ru.privafen.mobile.network.api.models.geo.GeoAddressData
import ui.binding.AddressSuggestItemBinding as ItemMyAddressSugggestBinding

class MyAddressSuggestViewHolder(
    itemView: View,
    root: ViewGroup,
    private var clickListener: (data: GeoAddressData) -> Unit
) : ItemHolder<Any>(itemView, root) {

    val binding: ItemMyAddressSugggestBinding by lazy { viewBinding as ItemMyAddressSugggestBinding }


        @SuppressLint("ClickableViewAccessibility")
    fun bindData(data: GeoAddressData) {

        binding.containerLayout.setOnClickListener {
            clickListener(data)
        }

        binding.addressText.text = data.address
    }

    /**
     * Casts the item to GeoAddressData; any other type throws ClassCastException, and each bind
     * replaces the click listener.
     */
    override fun onBindData(data: Any) {
        bindData(data as GeoAddressData)
    }
}
