/*
 * Binds each credit top-up option into a selectable card showing its price, an optional old price,
 * a hit badge, a cashback block and an Ultra info link. Which card is selected comes from the base
 * adapter's selectedPosition. A tap reports the option through onOptionClick and then calls
 * selectPosition. The Ultra styling is decided on each bind from the UserSession feature
 * threshold. The cost's top margin is worked out last, from whichever blocks ended up visible.
 */
package ru.dalsania.privafen.ui.main.payment.refill_credit_bottom_dialog.fm3

import android.text.style.UnderlineSpan
import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder
import clicks.onClick
import ru.dalsania.privafen.R
import ui.binding.ItemRefillCreditFm3Binding
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.ConcatSpannableParams
import ru.dalsania.privafen.util.FormatUtils
import ru.dalsania.privafen.util.buildSpannedText
import ru.privafen.mobile.network.api.models.credits.AddCreditOption
import app.profile.UserSession
import app.theme.ThemeAttrs
import ru.privafen.ui.dpToPx
import ru.privafen.ui.hide
import ru.privafen.ui.hideAll
import ru.privafen.ui.isVisible
import ru.privafen.ui.setMargins
import app.theme.setVisibleIf
import ru.privafen.ui.show
import app.home.UltraManager

/**
 * actualCreditsCount and classModelCredit are used only to pick the suffix for custom options. For
 * example, with 80 owned and a limit of 100, an option of 50 credits gives 130, which is above the
 * limit, so the "over" string is chosen. An option of 10 credits gives 90, so the plain
 * minimum-purchase string is chosen.
 */
open class RefillCreditAdapter_fm3(
    private val actualCreditsCount: Int,
    private val classModelCredit: Int,
    private val onOptionClick: (creditOption: AddCreditOption) -> Unit
) : AdapterListUpdater<AddCreditOption, ItemRefillCreditFm3Binding>(ItemRefillCreditFm3Binding::inflate) {

    /**
     * Every bind reads the extended features through this session.
     */
    private val userSession = UserSession()

    override fun bind(
        holder: BaseBindingViewHolder<ItemRefillCreditFm3Binding>,
        item: AddCreditOption,
        position: Int
    ) {
        with(holder.binding) {
            val ctx = root.context
            val isItemSelected = selectedPosition == position
            // A null id marks a custom card. Such a card gets the plain background and hides the
            // badge, the cashback rows and the Ultra block. The cashback section below branches on
            // the separate isCustom flag instead.
            val isCustomCard = item.id == null
            // This is false when there are no extended features or no Ultra config. Otherwise it
            // is true once credits reach minUltraCredits. For example, with a minimum of 500, an
            // option of exactly 500 counts.
            val isUltraFlag = userSession.getFeaturesExtended()?.ultra?.let { item.credits >= it.minUltraCredits } ?: false
            val backgroundResource = if (isUltraFlag && !isCustomCard) R.drawable.bg_item_grey_ultra_16 else R.drawable.bg_item_grey_16
            container.setBackgroundResource(backgroundResource)

            //COST
            val cost = item.price
            val oldCost = item.originalPrice

            tvCost.text = FormatUtils.formatPrice(cost)

            // The old price appears only when it exists and differs from the price. Both branches
            // set the colour and the visibility, because a recycled row keeps whatever state the
            // previous item left.
            if (oldCost != null && oldCost != cost) {
                tvCost.setTextColor(ThemeAttrs.getAccentTextColor(ctx))
                rlOldCost.show()
                tvCostOld.text = FormatUtils.formatPrice(oldCost)
            } else {
                rlOldCost.hide()
                tvCost.setTextColor(ThemeAttrs.getPrimaryTextColor(ctx))
            }

            //Hits, etc.
            if (isCustomCard) {
                // The cashback section below can still show views hidden here, so the order of
                // these two sections matters.
                listOf(isHit, llUltraInfo, rlCashbackActual, rlCashbackDefault).hideAll()
            } else {
                isHit.setVisibleIf(item.hit)
                rlCashbackDefault.show()
            }

            //Cashbacks
            if (item.isCustom == true) {
                listOf(rlCashbackActual, rlCashbackDefault).hideAll()
                llCashback.show()
                tvCashbackSuffix.show()
                tvCashbackSuffix.text = ctx.getString(
                    if (item.credits + actualCreditsCount > classModelCredit) {
                        R.string.subscription_screen_min_purchase_over
                    } else {
                        R.string.subscription_screen_min_purchase
                    }
                )
                tvCashbackSuffix.setTextColor(ThemeAttrs.getSecondaryTextColor(ctx))
            } else {
                if (item.actualCashback != null) {
                    llCashback.show()

                    tvCashbackSuffix.text = ctx.getString(R.string.subscription_screen_cashback_suffix)
                    tvCashbackSuffix.setTextColor(ThemeAttrs.getAccentTextColor(ctx))

                    // With a bonus, the default cashback is shown greyed with a stroke image over
                    // it, next to a "+ cashbackWithBonus" row. Without a bonus, only the default
                    // is shown, prefixed with "+" and in the accent colour. A null default is
                    // shown as 0.
                    if (item.haveCashbackBonus()) {
                        ivStrokeCashbackDefault.show()

                        tvCashbackDefault.text = "${item.cashbackDefault ?: 0} \u24EA"
                        tvCashbackDefault.setTextColor(ThemeAttrs.getInactiveTextColor(ctx))

                        rlCashbackActual.show()
                        tvCashbackActual.text = "+ ${item.cashbackWithBonus} \u24EA"
                    } else {
                        rlCashbackActual.hide()
                        ivStrokeCashbackDefault.hide()

                        tvCashbackDefault.text = "+ ${item.cashbackDefault ?: 0} \u24EA"
                        tvCashbackDefault.setTextColor(ThemeAttrs.getAccentTextColor(ctx))
                    }
                } else {
                    llCashback.hide()
                }
            }

            // The text and the click handler are set only when the block ends up visible.
            llUltraInfo.setVisibleIf(isUltraFlag && !isCustomCard).takeIf { it.isVisible }?.let {
                tvUltraInfo.text = buildSpannedText(
                    arrayOf(
                        ConcatSpannableParams(
                            text = ctx.getString(R.string.subscription_screen_ultra_info_prefix),
                            textColor = R.color.font_accent_secondary
                        ),
                        ConcatSpannableParams(
                            text = ctx.getString(R.string.subscription_screen_ultra_info_suffix),
                            textColor = R.color.font_accent_default,
                            prefix = " ",
                            othersSpanStyle = listOf(UnderlineSpan())
                        )
                    ), root.context
                )
                llUltraInfo.onClick {
                    // requireNotNull throws at click time if UltraManager has no Ultra data or the
                    // data has no stories link.
                    val storiesLink = requireNotNull(UltraManager.getUltra()?.storiesLink)
                    ScreenRouter.openUri(ctx, storiesLink)
                }
            }

            // The option is reported before the selection is updated.
            root.setOnClickListener {
                onOptionClick(item)
                selectPosition(position)
            }
            radioBtn.isChecked = isItemSelected

            //BLOCK
            rootCardView.strokeWidth = (if (isItemSelected) 2 else 1).dpToPx(root.context)
            rootCardView.strokeColor = if (isItemSelected) {
                ThemeAttrs.getSelectedStrokeColor(root.context)
            } else {
                ThemeAttrs.getDefaultStrokeColor(root.context)
            }

            // Top margin of the cost
            val costTopMargin = when {
                !llCashback.isVisible -> {
                    when {
                        !llUltraInfo.isVisible -> 20
                        else -> 16
                    }
                }

                else -> 16
            }

            tvCost.setMargins(top = costTopMargin)
        }
    }
}
