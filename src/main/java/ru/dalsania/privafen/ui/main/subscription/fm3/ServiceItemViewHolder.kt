/*
 * Binds one Service to a subscription card. The background is chosen from the grey mode and from
 * whether the service qualifies for the Ultra offer, which depends on the extended features in
 * UserSession. The card then shows the price, an optional crossed-out base price with a discounted
 * price, a next-month line, cashback badges and a discount chip. The visibility of each optional
 * row is recomputed from the service's fields on every bind. Tapping the card passes the service
 * to clickListener, and tapping the Ultra row opens the Ultra stories link.
 */
package ru.dalsania.privafen.ui.main.subscription.fm3

import android.content.Context
import android.graphics.Paint
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import ui.binding.ItemSubscriptionFm3Binding
import app.home.UltraManager
import pricing.PriceFormatter
import app.profile.UserSession
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.ConcatSpannableParams
import ru.dalsania.privafen.util.FormatUtils
import ru.dalsania.privafen.util.PromoHelper
import ru.dalsania.privafen.util.buildSpannedText
import ru.dalsania.privafen.util.getViewString
import ru.privafen.mobile.network.api.models.services.Service
import app.theme.ThemeAttrs
import ru.privafen.ui.dpToPx
import androidx.core.content.ContextCompat.getColor
import app.theme.getColorCompat
import ru.privafen.ui.hide
import androidx.core.view.isVisible
import ru.privafen.ui.setMargins
import app.theme.setVisibilityAll
import app.theme.setVisibleIf
import ru.privafen.ui.show

class ServiceItemViewHolder(
    itemView: View,
    root: ViewGroup,
    private val grey: Boolean = false,
    private val clickListener: (Service) -> Unit,
) : ItemHolder<Any?>(itemView, root) {

    /**
     * A separate UserSession is created for each holder and is read on every bind for the
     * recurrent-subscription flag and the Ultra feature settings.
     */
    private val subscriptionInfo = UserSession()

    /**
     * The lazy cast throws if the holder was inflated with a layout whose binding is not
     * ItemSubscriptionFm3Binding.
     */
    private val binding by lazy { viewBinding as ItemSubscriptionFm3Binding }

    /**
     * Any non-Service item makes this cast throw a ClassCastException.
     */
    override fun onBindData(data: Any?) {
        bindService(data as Service)
    }

    fun bindService(service: Service) = with(binding) {
        val context = root.context

        // If a personal recurrent subscription exists, the next-month description and its
        // separator are hidden below.
        val havePersonalSubscriptionRecurrent = subscriptionInfo.getUserDataHelper().havePersonalSubscriptionRecurrent()

        // This is true only when Ultra features exist and the credits reach the minimum, for
        // example minUltraCredits 100 with credits 150 gives true. Missing features give false.
        val showUltraOffer = subscriptionInfo.getFeaturesExtended()?.ultra?.let {
            service.credits >= it.minUltraCredits
        } == true

        container.setBackgroundResource(
            if (showUltraOffer) {
                if (grey) {
                    R.drawable.bg_item_grey_ultra_16
                } else {
                    R.drawable.bg_item_white_ultra_24
                }
            } else {
                if (grey) R.drawable.bg_item_grey_16 else R.drawable.bg_item_white_24
            }
        )

        // The grey padding and colours are applied only in grey mode. Because grey is fixed for
        // each holder, a recycled holder never needs to reset them.
        if (grey) {
            val paddingMedium = 16.dpToPx(context)
            val paddingSmall = 8.dpToPx(context)
            llCost.setPadding(paddingSmall, paddingMedium, paddingMedium, paddingMedium)
            tvCost.setTextColor(ThemeAttrs.getGreyCardTextColor(context))
            tvOnAccount.setTextColor(ThemeAttrs.getGreyCardTextColor(context))
        }

        // setVisibleIf returns the view, so isVisible here reflects showUltraOffer. The text joins
        // a purple_50 prefix and an underlined purple_70 suffix, separated by a space.
        with(llUltraInfo.setVisibleIf(showUltraOffer)) {
            if (isVisible) {
                tvUltraInfo.text = buildSpannedText(
                    arrayOf(ConcatSpannableParams(
                        text = getViewString(R.string.subscription_screen_ultra_info_prefix),
                        textColor = R.color.purple_50
                    ),
                    ConcatSpannableParams(
                        text = getViewString(R.string.subscription_screen_ultra_info_suffix),
                        textColor = R.color.purple_70,
                        othersSpanStyle = listOf(UnderlineSpan()),
                        prefix = " "
                    )),
                    context = context
                )

                llUltraInfo.setOnClickListenerWithDebounce {
                    openStoriesLink(context)
                }
            }
        }

        // oldPrice is found by truncating price to a whole number and comparing it with
        // actualPrice. For example, price 399 with actualPrice 299 keeps 399, and price 299 with
        // actualPrice 299 gives null.
        val discountPrice = service.actualPrice
        // The base price is shown crossed out only when it differs from the actual one
        val oldPrice = service.price.takeUnless { it.toInt().toDouble() == discountPrice }

        // Both branches format the base price. When a cashback is present, FormatUtils is used
        // instead of PriceFormatter.
        val defaultCost = FormatUtils.formatPrice(service.price, true)
        tvCost.text = if (service.actualCashback != null) {
            defaultCost
        } else {
            PriceFormatter.formatPrice(service.price, true)
        }
        // The selection icon gets different margins when the crossed-out price is shown.
        if (oldPrice != null) {
            ivSelect.setMargins(0, 6, 6, 6)
        } else {
            ivSelect.setMargins(4, 4, 4, 4)
        }

        // The struck-through old price reuses defaultCost, so it matches the FormatUtils form of
        // the base price.
        with(tvOldPrice) {
            setVisibleIf(oldPrice != null)
            if (isVisible) {
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                text = defaultCost
            }
        }
        // When the user is subscribed and a base discount applies, the discounted price is shown
        // as rubles per month. Otherwise it is a plain formatted price.
        with(tvNewPrice) {
            setVisibleIf(oldPrice != null)
            if (isVisible) {
                val cost =
                    if (service.hasSubscription == true && service.discountBasePercent != null) {
                        context.getString(
                            R.string.subscription_rub_per_month_no_dot,
                            PriceFormatter.formatRubPrice(discountPrice, true)
                        )
                    } else {
                        FormatUtils.formatPrice(discountPrice, true)
                    }
                text = cost
            }
        }

        // && binds tighter than ||. The row shows if there is a discount with a nonzero recurrent
        // price, or a cashback bonus, and only when there is no personal recurrent subscription
        // and no base discount.
        listOf(separator, tvDiscountDescription).setVisibilityAll(
            (oldPrice != null && service.priceForRecurrent != 0 || service.haveCashbackBonus()) &&
                !havePersonalSubscriptionRecurrent && service.discountBasePercent == null
        )

        with(tvDiscountDescription) {
            if (isVisible) {
                // The recurrent price is preferred. Otherwise the line shows the default cashback,
                // using 0 when cashbackDefault is null.
                val price = if (oldPrice != null && service.priceForRecurrent != 0) {
                    context.getString(
                        R.string.payment_type_dialog_cost_per_month_suffix,
                        FormatUtils.formatPrice(service.priceForRecurrent, true)
                    )
                } else {
                    context.getString(
                        R.string.subscription_fm3_next_month_cashback_suffix,
                        PriceFormatter.formatCashback(service.cashbackDefault ?: 0)
                    )
                }
                text = context.getString(R.string.subscription_fm3_next_month_price, price)
            }
        }

        // The cashback block appears only when actualCashback is set.
        if (service.actualCashback != null) {
            llCashback.show()
            // With a bonus, the default cashback is shown under a stroke image in the bonus
            // colour, and a separate card shows cashbackWithBonus.
            if (service.haveCashbackBonus()) {
                ivStrokeCashbackDefault.show()
                with(tvCashbackDefault) {
                    text = "${service.cashbackDefault ?: 0} ⓪ "
                    setMargins(start = 4)
                    setTextColor(ThemeAttrs.getBonusAccentColor(context))
                }
                cardCashbackActual.show()
                tvCashbackActual.text = "+ ${service.cashbackWithBonus} ⓪"
            } else {
                // Without a bonus, the start margin and accent colour are set back explicitly.
                // This clears any bonus styling left on a recycled holder.
                cardCashbackActual.hide()
                ivStrokeCashbackDefault.hide()
                with(tvCashbackDefault) {
                    text = "+ ${service.cashbackDefault ?: 0} ⓪ "
                    setMargins(start = 0)
                    setTextColor(ThemeAttrs.getAccentColor(context))
                }
            }
        } else {
            llCashback.hide()
        }

        // The discount chip is shown only when discountBasePercent is set. Its margins are larger
        // in grey mode to match the extra padding.
        with(mcSalePercent.setVisibleIf(service.discountBasePercent != null)) {
            if (isVisible) {
                setMargins(top = if (grey) 11 else 3, end = if (grey) 17 else 9)
                tvSalePercent.text = context.getString(R.string.upgrade_item_discount, service.discountBasePercent)

                // The chip is green only while a promo is active and the user has no subscription.
                // Otherwise it uses the orange discount style.
                if (PromoHelper.isPromoActive() && service.hasSubscription != true) {
                    mcSalePercent.setCardBackgroundColor(context.getColorCompat(R.color.brightgreen_70))
                    mcSalePercent.strokeColor = ThemeAttrs.getAccentColor(context)
                    tvSalePercent.setTextColor(ThemeAttrs.getAccentColor(context))
                } else {
                    mcSalePercent.setCardBackgroundColor(context.getColorCompat(R.color.orange_120))
                    mcSalePercent.strokeColor = ThemeAttrs.getDiscountColor(context)
                    tvSalePercent.setTextColor(ThemeAttrs.getDiscountColor(context))
                }
            }
        }

        // Each bind replaces the listener, so a tap always reports the service that is currently
        // bound.
        container.setOnClickListener { clickListener(service) }
    }

    /**
     * requireNotNull throws an IllegalArgumentException if no Ultra data or stories link is
     * available when the row is tapped.
     */
    private fun openStoriesLink(context: Context) {
        ScreenRouter.openUri(context, requireNotNull(UltraManager.getUltra()?.storiesLink))
    }

}
