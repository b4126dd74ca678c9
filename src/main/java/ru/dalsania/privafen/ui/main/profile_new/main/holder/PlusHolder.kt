/*
 * Binds the profile item that offers the plus subscription, handing the click callback to the
 * plusOffer view.
 */
package ru.dalsania.privafen.ui.main.profile_new.main.holder

import android.view.View
import android.view.ViewGroup
import ui.binding.ProfilePlusItemBinding as ItemProfilePlusBinding
import profile.ProfileCashback
import recycler.ItemHolder

class PlusHolder(
    itemView: View,
    root: ViewGroup,
    var plusClick: (price: Int?) -> Unit
) : ItemHolder<Any>(itemView, root) {
    /**
     * Throws ClassCastException when the adapter binds anything other than ProfileCashback.
     */
    override fun onBindData(data: Any) {
        bindPlus(data as ProfileCashback)
    }

    val binding: ItemProfilePlusBinding by lazy {
        viewBinding as ItemProfilePlusBinding
    }

    fun bindPlus(data: ProfileCashback) {
        // The current plusClick is passed by value here, so assigning a new callback takes effect
        // only on the next bind; the cashback data is not used.
        binding.plusOffer.setup(plusClick)
    }
}
