/*
 * Recycler row holder for the add-address entry: binding casts the item to MyAddressAddData and
 * wires the row's tap to the callback, which takes no arguments.
 */
package ru.dalsania.privafen.ui.main.my_addresses

import android.view.View
import android.view.ViewGroup
import recycler.ItemHolder
import ui.binding.ItemMyAddressAddBinding

class MyAddressAddViewHolder(itemView: View, root: ViewGroup, var clickListener: () -> Unit) :
    ItemHolder<Any>(itemView, root) {

    val binding: ItemMyAddressAddBinding by lazy { viewBinding as ItemMyAddressAddBinding }

    override fun onBindData(data: Any) {
        // Throws ClassCastException if the adapter passes any other item type.
        bindData(data as MyAddressAddData)
    }

    private fun handleClick(view: View) {
        clickListener.invoke()
    }

    fun bindData(data: MyAddressAddData) {
        binding.addAddressItem.setOnClickListener(this::handleClick)
    }
}
