/*
 * Binds the referral row of the profile, showing the reward amount in a formatted title and making
 * the whole row clickable.
 */
package ru.dalsania.privafen.ui.main.profile_new.main.holder

import android.view.View
import android.view.ViewGroup
import clicks.onClick
import ui.binding.ItemProfileReferralBinding
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.privafen.mobile.network.api.models.referral.Reward

class ReferralHolder(
    itemView: View,
    root: ViewGroup,
    var onClick: () -> Unit
) : ItemHolder<Any>(itemView, root) {

    override fun onBindData(data: Any) {
        bindReward(data as Reward)
    }

    val binding: ItemProfileReferralBinding by lazy {
        viewBinding as ItemProfileReferralBinding
    }

    fun bindReward(data: Reward) {
        binding.apply {
            // A null amount is formatted as 0.
            itemView.context.getString(R.string.profile_item_referral, data.amount ?: 0).also {
                title.text = it
            }
            // Here root is the binding's root view, so a tap anywhere on the row calls the onClick
            // callback.
            root.onClick { onClick() }
        }
    }
}
