/*
 * Renders the add-address row of the addresses list; binding wires the container click to the
 * no-argument callback and never reads the item.
 */
package ru.dalsania.privafen.ui.main.my_addresses

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import recycler.ItemHolder
import ui.binding.ItemMyAddressAddBinding

class AddAddressViewHolder(
        itemView: View,
        root: ViewGroup,
        private var clickListener: () -> Unit
) : ItemHolder<Any>(itemView, root) {
    val binding: ItemMyAddressAddBinding by lazy { viewBinding as ItemMyAddressAddBinding }

    @SuppressLint("ClickableViewAccessibility")
    fun bindData(data: MyAddressAddItem) {

        binding.container.setOnClickListener {
            clickListener()
        }
    }

    /**
     * Casts the list item to MyAddressAddItem; any other type throws ClassCastException.
     */
    override fun onBindData(data: Any) {
        bindData(data as MyAddressAddItem)
    }
}
