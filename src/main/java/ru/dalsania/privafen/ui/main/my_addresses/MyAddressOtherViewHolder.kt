/*
 * Recycler row holder for one saved address: binding casts the item to MyAddressesData, shows its
 * address text and hands that item to the callback when the row is tapped.
 */
package ru.dalsania.privafen.ui.main.my_addresses

import android.view.View
import android.view.ViewGroup
import recycler.ItemHolder
import ui.binding.MyAddressItemBinding as ItemMyAddressBinding
import ru.privafen.mobile.network.api.models.my_addresses.MyAddressesData

class MyAddressOtherViewHolder(
    itemView: View, root: ViewGroup,
    var clickListener: (MyAddressesData) -> Unit
) : ItemHolder<Any>(itemView, root) {

    val binding: ItemMyAddressBinding by lazy { viewBinding as ItemMyAddressBinding }

    override fun onBindData(data: Any) {
        bindData(data as MyAddressesData)
    }

    private fun handleClick(data: MyAddressesData, view: View) {
        clickListener(data)
    }

    fun bindData(data: MyAddressesData) {
        binding.apply {
            addressText.text = data.address

            // The listener captures this bind's data, so a recycled row reports the item it was
            // last bound to; the view argument is dropped.
            addressItem.setOnClickListener { view -> handleClick(data, view) }
        }
    }
}
