/*
 * Binds promotional subscription Service items into cards. Each bind reads feature flags from the
 * adapter's UserSession, tints the card and shows an Ultra info row when the item's credits reach
 * the Ultra threshold. It then switches between a single price and a struck-through old price with
 * a discount badge. Each item-dependent view's visibility goes through setVisibleIf in both
 * directions, so recycled holders drop the previous item's state.
 */
package ru.dalsania.privafen.ui.main.subscription.fm3

import android.content.res.ColorStateList
import android.graphics.Paint
import android.text.style.UnderlineSpan

import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder
import clicks.onClick
import app.home.UltraManager
import app.ui.helpers.ImageHelper
import app.profile.UserSession
import kotlin.math.roundToInt
import app.theme.ThemeAttrs
import ru.privafen.ui.isVisible
import ru.privafen.ui.setMargins
import app.theme.setVisibleIf

import ru.dalsania.privafen.R
import ui.binding.ItemSubscriptionFm3PromotionBinding
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.ConcatSpannableParams
import ru.dalsania.privafen.util.FormatUtils
import ru.dalsania.privafen.util.buildSpannedText
import ru.dalsania.privafen.util.getViewString
import ru.privafen.mobile.network.api.models.services.Service

class AbiksServiceAdapter_Fm3_Promotion(
    private val clickListener: (Service) -> Unit
) : AdapterListUpdater<Service, ItemSubscriptionFm3PromotionBinding>(ItemSubscriptionFm3PromotionBinding::inflate) {

    private val userSession = UserSession()

    override fun bind(holder: BaseBindingViewHolder<ItemSubscriptionFm3PromotionBinding>, item: Service, position: Int) {
        val binding = holder.binding
        val ctx = binding.root.context
        // False when the features or their minUltraCredits are absent; otherwise threshold 100
        // with credits 150 gives true.
        val isUltra =
            userSession.getFeaturesExtended()?.ultra?.minUltraCredits?.let { item.credits >= it } ?: false
        val isSpringEvent = userSession.getFeaturesVariants()?.springPromotionAvailable == true
        // Both branches assign a tint, so a recycled card never keeps the other state's colour.
        if (isSpringEvent)
            binding.contentLayout.backgroundTintList = ColorStateList.valueOf(ThemeAttrs.attrNotificatedGrey(ctx))
        else
            binding.contentLayout.backgroundTintList = ColorStateList.valueOf(ThemeAttrs.attrNeutralActionMnemo4(ctx))

        binding.llUltraInfo.setVisibleIf(isUltra).let {
            if (it.isVisible) {
                binding.tvUltraInfo.text = buildSpannedText(arrayOf(
                    ConcatSpannableParams(it.getViewString(R.string.subscription_screen_ultra_info_prefix), textColor = R.color.purple_50),
                    ConcatSpannableParams(it.getViewString(R.string.subscription_screen_ultra_info_suffix), textColor = R.color.purple_50, prefix = " ", othersSpanStyle = listOf(
                        UnderlineSpan()
                    ))
                ), ctx)
                // requireNotNull throws at tap time, not at bind time, when there is no Ultra or
                // its storiesLink is null.
                binding.llUltraInfo.onClick {
                    ScreenRouter.openUri(ctx, requireNotNull(UltraManager.getUltra()?.storiesLink))
                }
            }
        }

        val actualPrice = item.actualPrice
        // Discounted when price truncated to a whole number differs from actualPrice: price 299.0
        // with actualPrice 199.0 gives 299.0 here, while 199.0 with 199.0 gives null. Only
        // nullness is used below.
        val discountPrice = if (item.price.toInt().toDouble() == actualPrice) null else item.price
        // The full price feeds both tvCost and the struck-through old price.
        val priceFormatted = FormatUtils.formatPrice(item.price, true)
        binding.tvCost.text = priceFormatted

        if (discountPrice != null) {
            ImageHelper.setImageResource(binding.ivBtn, R.drawable.ic_black_friday_btn_full)
            binding.ivSelect.setMargins(0, 6, 6, 6)
        } else {
            ImageHelper.setImageResource(binding.ivBtn, R.drawable.ic_black_friday_btn)
            binding.ivSelect.setMargins(4, 4, 4, 4)
        }

        binding.mcDiscount.setVisibleIf(discountPrice != null).apply {
            if (isVisible) {
                // The percent uses priceWithDiscount, not actualPrice, and reads a missing value
                // as 0: price 300.0 with priceWithDiscount 225.0 gives 25, shown as -25%.
                val discount =
                    (((item.price - (item.priceWithDiscount ?: 0.0)) / item.price) * 100).roundToInt()
                binding.tvPercent.text = "-$discount%"
            }
        }

        binding.tvOldPrice.setVisibleIf(discountPrice != null).apply {
            if (isVisible) {
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                text = priceFormatted
            }
        }
        binding.tvNewPrice.setVisibleIf(discountPrice != null).apply {
            if (isVisible) text = FormatUtils.formatPrice(actualPrice, true)
        }
        // Set on every bind, replacing the listener from the holder's previous item.
        binding.contentLayout.setOnClickListener { clickListener.invoke(item) }
    }

    companion object {
        @JvmField
        val viewType = AdapterListUpdater.DEFAULT_VIEW_TYPE
    }
}
