/*
 * Shows billing data as a horizontal row of subscription cards. For each card, CardViewHolder.bind
 * fills in the credit amount, the background and the description text according to the item's
 * kind, and alignBelowBanner then applies the locked state. After that, the adapter's own bind
 * sets side margins based on the card's position. Card taps report the adapter position, while
 * taps on the tooltip and the bottom description pass the card's ClientBillingData. Backgrounds
 * are loaded lazily once per adapter, but hasPrivafenPlus reads the session on every use.
 */
package ru.dalsania.privafen.ui.main.subscription.fm3

import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import pricing.PriceFormatter
import app.ui.helpers.ImageHelper
import clicks.onClick
import app.profile.AppSharedPrefsStore
import app.profile.UserSession
import ru.dalsania.privafen.R
import ui.binding.SubscriptionCardBinding as SubscriptionCardFm3ItemBinding
import ru.privafen.mobile.network.api.models.billing.ClientBillingData
import ru.privafen.ui.utils.FmIcons
import app.ui.common.DateUtils
import app.ui.common.getScreenWidth
import ru.privafen.ui.dpToPx
import app.theme.getColorCompat
import ru.privafen.ui.hide
import ru.privafen.ui.isVisible
import ru.privafen.ui.pxToDp
import ru.privafen.ui.setMargins
import app.theme.setVisibleIf
import ru.privafen.ui.show

class SubscriptionCardAdapter_Fm3(
    val context: Context,
    private val clickToItemAction: (Int) -> Unit,
    private val fireDetailsAction: (ClientBillingData) -> Unit
) : AdapterListUpdater<BillingDataContainer, SubscriptionCardFm3ItemBinding>(
    SubscriptionCardFm3ItemBinding::inflate,
){

    private val greyColor by lazy { context.getColorCompat(R.color.greyScale_0_75) }
    private val whiteColor by lazy { context.getColorCompat(R.color.whiteEver) }
    private val normalBackground by lazy { ImageHelper.getIconDrawable(FmIcons.BG_SUBSCRIPTION_NORMAL) }
    private val corporateBackground by lazy { ImageHelper.getIconDrawable(FmIcons.BG_SUBSCRIPTION_CORPORATE_NORMAL) }
    private val lockedBackground by lazy { ImageHelper.getIconDrawable(FmIcons.BG_SUBSCRIPTION_LOCKED) }
    /**
     * This is a getter, not a stored value, so each read creates a UserSession and checks the
     * current user info at bind time.
     */
    private val hasPrivafenPlus get() = UserSession().getUserInfo().privafenPlus != null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder =
        CardViewHolder(SubscriptionCardFm3ItemBinding.inflate(LayoutInflater.from(context), parent, false))

    fun setItems(items: List<BillingDataContainer>?) {
        // A null list is submitted as an empty one, which clears every card.
        submitList(items.orEmpty(), true)
    }

    inner class CardViewHolder(binding: SubscriptionCardFm3ItemBinding) :
        BaseBindingViewHolder<SubscriptionCardFm3ItemBinding>(binding) {

        fun bind(model: BillingDataContainer) = with(binding) {

            // Bind starts from a known state with these views hidden, because the branches below
            // show them only under certain conditions.
            ivLock.hide()
            tooltip.root.hide()
            ivArrow.hide()

            serviceCard.setOnClickListener { clickToItemAction(adapterPosition) }

            val billingData = model.billingData
            val creditCount = billingData.actualCreditsCount
            // With useRubles the amount is formatted as roubles and ivSub is shown; otherwise it
            // is formatted as credits and ivSub is hidden.
            if (model.billingData.useRubles) {
                tvCreditCount.text = PriceFormatter.formatRubles(creditCount, true)
                ivSub.show()
            } else {
                tvCreditCount.text = PriceFormatter.formatCredits(creditCount, true)
                ivSub.hide()
            }
            // An empty listener replaces any earlier handler; only the branch with expiring
            // packages installs a real one.
            llSubDescriptionBottom.setOnClickListener {  }
            when (model) {
                is PlainBillingItem,
                is RecurrentBillingItem -> {
                    ivCardBackground.setImageDrawable(normalBackground)
                    tvSubDescriptionTop.text = tvSubDescriptionTop.context.getString(R.string.account_type_personal_fm3)
                    llSubDescriptionBottom.hide()
                    ivPlusLogo.setVisibleIf(hasPrivafenPlus)

                    // Without expiring packages, fall back to the subscription expiry while credits remain
                    val expiringPair = billingData.expiringPackages?.let { packages ->
                        if (packages.size > 1) {
                            // With several packages, the date comes from the first one and the
                            // credits are summed over all of them, so (d1, 5) and (d2, 3) give
                            // (d1, 8).
                            packages.first().expiringAt to packages.sumOf { it.creditsLeft }
                        } else {
                            // An empty package list yields null here, so the elvis below falls
                            // back to the subscription expiry, as happens for a null list.
                            packages.firstOrNull()?.let {
                                it.expiringAt to it.creditsLeft
                            }
                        }
                    } ?: billingData.expiringAt?.takeIf { billingData.actualCreditsCount > 0 }?.let {
                        it to billingData.actualCreditsCount
                    }
                    if (expiringPair != null) {
                        val (date, creditCountForRecursive) = expiringPair
                        // The year is dropped for dates in the current year, and the incoming date
                        // must match "yyyy-MM-dd HH:mm:ss".
                        val formattedExpiringAtPattern = if (DateUtils.isCurrentYear(date)) {
                            "d MMMM"
                        } else {
                            "d MMMM yyyy"
                        }
                        val formattedDate = DateUtils.reformatDate(date, "yyyy-MM-dd HH:mm:ss", formattedExpiringAtPattern)
                        // If the pair came from the subscription-expiry fallback, this count is 0,
                        // so the tooltip, arrow and bottom row all stay hidden.
                        val packsCount = model.billingData.expiringPackages?.size ?: 0

                        if (packsCount > 0) {
                            // The tooltip keeps appearing until the stored flag reports it as
                            // used; this code only reads that flag.
                            if (!AppSharedPrefsStore.isTooltipSubscriptionFireDetailsUsed()) {
                                tooltip.root.show()
                                tooltip.tooltipText.text = context.getString(R.string.screen_subscription_card_offer_fm3_personal_title_tooltip)
                                tooltip.root.onClick { fireDetailsAction(model.billingData) }
                            }
                            llSubDescriptionBottom.show()
                            // With one package the text includes the credit count and the date;
                            // with several it shows only the summed count.
                            tvSubDescriptionBottom.text = if (packsCount == 1) {
                                llSubDescriptionBottom.context.getString(
                                    R.string.screen_subscription_card_offer_fm3_personal_title,
                                    PriceFormatter.formatCount(creditCountForRecursive),
                                    formattedDate,
                                )
                            } else {
                                llSubDescriptionBottom.context.getString(
                                    R.string.screen_subscription_card_offer_fm3_personal_title_fire,
                                    PriceFormatter.formatCount(creditCountForRecursive),
                                )
                            }
                            llSubDescriptionBottom.setOnClickListener { fireDetailsAction(model.billingData) }
                            ivArrow.show()
                        }
                    }
                    // The bottom margin reflects the final visibility of the bottom row: 8 when it
                    // is shown and 16 when it is hidden.
                    val prevVisible = llSubDescriptionBottom.isVisible
                    tvCreditCount.setMargins(bottom = if (prevVisible) 8 else 16)
                }
                is CorporateBillingItem -> {
                    ivCardBackground.setImageDrawable(corporateBackground)
                    tvSubDescriptionTop.text = billingData.additionalInfo?.corporateName?.let {
                        tvSubDescriptionTop.context.getString(R.string.account_type_corporate_with_name, it)
                    } ?: tvSubDescriptionTop.context.getString(R.string.account_type_corporate)
                    llSubDescriptionBottom.show()
                    tvSubDescriptionBottom.text = llSubDescriptionBottom.context.getString(
                        R.string.subscription_description_corporate_fm3,
                        DateUtils.reformatDate(billingData.expiringAt.orEmpty(), "yyyy-MM-dd", "d MMMM")
                    )
                    // Corporate cards always show the bottom row, so they use a fixed, smaller
                    // margin.
                    tvCreditCount.setMargins(bottom = 4)

                    ivPlusLogo.hide()
                }
            }

            // This must run after the when block, because a locked card overrides the background
            // and plus-logo visibility set above.
            alignBelowBanner(model)
        }

        fun alignBelowBanner(model: BillingDataContainer) = with(binding) {
            // Anchor the top description to the lock icon when locked, otherwise to the plus logo
            (tvSubDescriptionTop.layoutParams as ConstraintLayout.LayoutParams).apply {
                if (model.billingData.isLocked(PriceFormatter.subscriptionFeatureId())) {
                    ivLock.show()
                    ivPlusLogo.hide()
                    ivCardBackground.setImageDrawable(lockedBackground)
                    topToBottom = ivLock.id
                } else {
                    topToBottom = ivPlusLogo.id
                }
                // Reassigning the mutated params is what applies the new top constraint to the
                // view.
                tvSubDescriptionTop.layoutParams = this
            }
        }
    }

    override fun bind(viewHolder: BaseBindingViewHolder<SubscriptionCardFm3ItemBinding>, data: BillingDataContainer, position: Int) {
        // The holder is marked so RecyclerView never recycles it.
        viewHolder.setIsRecyclable(false)
        // The cast holds because onCreateViewHolder only ever creates CardViewHolder.
        val holder = viewHolder as CardViewHolder
        holder.bind(data)
        // With several cards the first and last ones get a side offset that centers them on screen
        val start = if (position == 0 && itemCount > 1) {
            (getScreenWidth() - 224.dpToPx(context)) / 2
        } else {
            // All other cards, including a lone card at position 0, get a 16dp start.
            16.dpToPx(context)
        }
        var end = 0
        // The last of several cards gets the same centering offset on its end side.
        if (position == itemCount - 1 && itemCount > 1) {
            end = (getScreenWidth() - 224.dpToPx(context)) / 2
        } else if (itemCount == 1) {
            end = 16.dpToPx(context)
        }
        // The pixel offsets are converted back with pxToDp before being passed to setMargins.
        holder.binding.serviceCard.setMargins(start = start.pxToDp(), end = end.pxToDp())

    }
}
