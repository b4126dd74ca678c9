/*
 * Binds the profile card that shows account or subscription status and sends taps on its
 * subscription, gifts and promo code cards to three callbacks supplied by the adapter. onBindData
 * casts the item to ProfileAccountAndCertificateData and passes it to bindAccount, which sets the
 * status text and the three click listeners.
 */
package ru.dalsania.privafen.ui.main.profile_new.main.holder

import android.view.View
import android.view.ViewGroup
import clicks.onClick
import ui.binding.ItemProfileAccountAndCertificateBinding
import pricing.PriceFormatter
import profile.ProfileAccountAndCertificateData
import recycler.ItemHolder
import ru.dalsania.privafen.R

class AccountCertificateHolder(
    itemView: View,
    root: ViewGroup,
    var subscriptionClick: () -> Unit,
    var giftsClick: () -> Unit,
    var promoCodeClick: () -> Unit
) : ItemHolder<Any>(itemView, root) {

    override fun onBindData(data: Any) {
        bindAccount(data as ProfileAccountAndCertificateData)
    }

    val binding: ItemProfileAccountAndCertificateBinding by lazy {
        viewBinding as ItemProfileAccountAndCertificateBinding
    }

    fun bindAccount(data: ProfileAccountAndCertificateData) {
        binding.apply {

            // When corporate mode is on, the title depends only on hasCorporate and the
            // subscription state is ignored; otherwise hasSubscription picks the activated or
            // need-activate text.
            root.context.getString(
                if (PriceFormatter.isCorporateEnabled()) {
                    if (data.hasCorporate()) R.string.profile_item_my_accounts
                    else R.string.profile_item_my_account
                } else if (data.hasSubscription()) R.string.profile_item_subscription_activated
                else R.string.profile_item_subscription_need_activate
            ).also {
                subscriptionInfo.text = it
            }

            cardSubscription.onClick { subscriptionClick() }
            cardGifts.onClick { giftsClick() }
            cardPromoCode.onClick { promoCodeClick() }
        }
    }
}
