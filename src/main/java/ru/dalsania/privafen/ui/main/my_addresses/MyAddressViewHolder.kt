/*
 * Shows one saved address as a list row: onBindData casts the item to MyAddressesData, writes its
 * address into tvWorkTitle and sends taps on the remove icon to the callback with that item.
 */
package ru.dalsania.privafen.ui.main.my_addresses

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import recycler.ItemHolder
import ru.privafen.mobile.network.api.models.my_addresses.MyAddressesData
import ui.binding.MyAddressItemBinding

class MyAddressViewHolder(
    itemView: View,
    root: ViewGroup,
    private var clickListener: (data: MyAddressesData) -> Unit
) : ItemHolder<Any>(itemView, root) {
    val binding: MyAddressItemBinding by lazy { viewBinding as MyAddressItemBinding }

    @SuppressLint("ClickableViewAccessibility")
    fun bindData(data: MyAddressesData) {
        binding.tvWorkTitle.text = data.address

        // Rebinding replaces the listener, so a recycled row reports its current item.
        binding.ivRemove.setOnClickListener {
            clickListener(data)
        }
    }

    override fun onBindData(data: Any) {
        bindData(data as MyAddressesData)
    }
}
