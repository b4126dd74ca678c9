/*
 * Binds a mixed list of billing accounts (ClientBillingData) and payment cards
 * (PaymentCardWrapper) into one card layout, switching which views are visible for each item type
 * and outlining the selected entry. selectItem records the chosen position in selectedPosition and
 * passes the matching item to actionSelect. bind compares each position with selectedPosition to
 * pick the stroke width, the stroke colour and the account title's selected state. Items of any
 * other type get only the shared steps: the lock is hidden and the stroke is set.
 */
package ru.dalsania.privafen.ui.main.payment.confirm_booking

import app.theme.ThemeAttrs
import ru.privafen.ui.dpToPx
import ru.privafen.ui.hide
import ru.privafen.ui.hideAll
import app.theme.setVisibleIf
import ru.privafen.ui.show
import app.theme.showAll
import app.ui.helpers.ImageHelper
import ui.binding.PaymentAccountCardBinding as ItemConfirmPaymentAccountOrCardFm3Binding
import ru.dalsania.privafen.R
import ru.privafen.mobile.network.api.models.billing.CanBookingStatus
import ru.privafen.mobile.network.api.models.billing.ClientBillingData
import ru.privafen.mobile.network.api.models.payment.PaymentCardWrapper
import ru.privafen.ui.utils.FmIcons
import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder

class ConfirmAccountOrCardFM3Adapter(
    private val actionSelect: (data: Any) -> Unit,
) : AdapterListUpdater<Any, ItemConfirmPaymentAccountOrCardFm3Binding>(ItemConfirmPaymentAccountOrCardFm3Binding::inflate) {

    override fun bind(holder: BaseBindingViewHolder<ItemConfirmPaymentAccountOrCardFm3Binding>, item: Any, position: Int) {
        val b = holder.binding
        val context = b.root.context
        val isSelected = selectedPosition == position

        // Views are recycled, so the lock is hidden first. Only the account branch can show it
        // again.
        b.ivLock.hide()

        when (item) {
            is ClientBillingData -> {
                // Each branch sets the visibility of the credits, logo and card image views.
                // Without this, a recycled view would keep whatever the previous item left
                // visible.
                listOf(b.tvAccountCredits, b.mcAccountLogo).showAll()
                b.ivCard.hide()
                // A corporate account with no additionalInfo passes a null name into the format
                // string.
                b.tvAccountNameOrCard.text = if (item.isCorporate()) {
                    context.getString(
                        R.string.payment_confirm_booking_fm3_corporate,
                        item.additionalInfo?.corporateName
                    )
                } else {
                    context.getString(R.string.payment_confirm_booking_fm3_personal_account)
                }
                b.tvAccountCredits.text = "${item.actualCreditsCount} \u24ea"
                // Only account titles reflect selection. The card branch always clears this state.
                b.tvAccountNameOrCard.isSelected = isSelected
                b.ivAccountBabble.setImageDrawable(
                    ImageHelper.getIconDrawable(
                        if (item.isCorporate()) FmIcons.BUBBLE_CORP else FmIcons.BUBBLE_REGULAR
                    )
                )
                // Accounts are capped at 124dp and cards at 116dp, so both branches must set the
                // width.
                b.clContent.maxWidth = 124.dpToPx(context)
                // The lock shows only when canBooking.status is ERROR. A null canBooking hides it.
                b.ivLock.setVisibleIf(item.canBooking?.status == CanBookingStatus.ERROR)
            }
            is PaymentCardWrapper -> {
                listOf(b.tvAccountCredits, b.mcAccountLogo).hideAll()
                b.ivCard.show()
                b.tvAccountNameOrCard.isSelected = false
                val cardInfo = item.paymentCardInfo
                // The fallback title is used when either cardInfo or its typeTitleFormatted is
                // null. In that case it depends on isSbp.
                b.tvAccountNameOrCard.text = cardInfo?.typeTitleFormatted ?: if (item.isSbp) {
                    context.getString(R.string.payment_new_sbp)
                } else {
                    context.getString(R.string.payment_new_card_2)
                }
                val type = cardInfo?.type
                // The Google Pay and Apple Pay flags are checked before the type code. A card with
                // isGooglePay set gets that icon whatever its type.
                if (cardInfo != null && type != null) {
                    val iconRes = when {
                        cardInfo.isGooglePay -> FmIcons.PAY_ICON_GOOGLE
                        cardInfo.isApplePay -> FmIcons.PAY_ICON_APPLE
                        else -> when (type) {
                            "SBP" -> FmIcons.SBP
                            "VS" -> FmIcons.CARD_VISA
                            "MC" -> FmIcons.CARD_MASTERCARD
                            "MR" -> FmIcons.CARD_MIR
                            "MS" -> FmIcons.CARD_MAESTRO
                            else -> null
                        }
                    }
                    if (iconRes != null) {
                        ImageHelper.setIcon(b.ivCard, iconRes)
                    } else {
                        // An unknown type code clears the image so a recycled view does not keep
                        // the previous card's icon.
                        b.ivCard.setImageDrawable(null)
                    }
                    // For example, type "SBP" gets 4dp of padding on each side, and "VS" gets 0.
                    val padding = (if (type == "SBP") 4 else 0).dpToPx(context)
                    b.ivCard.setPadding(padding, padding, padding, padding)
                } else {
                    // With no card info or no type, a placeholder is drawn with 4dp of padding:
                    // the SBP icon when isSbp is set, otherwise the plus icon.
                    val padding = 4.dpToPx(context)
                    b.ivCard.setPadding(padding, padding, padding, padding)
                    ImageHelper.setIcon(b.ivCard, if (item.isSbp) FmIcons.SBP else FmIcons.PLUS)
                }
                b.clContent.maxWidth = 116.dpToPx(context)
            }
        }

        // A selected entry gets a 2dp stroke, and every other entry gets 1dp.
        b.cardRoot.strokeWidth = (if (isSelected) 2 else 1).dpToPx(context)
        b.cardRoot.strokeColor = if (isSelected)
            ThemeAttrs.selectedColor(context)
        else
            ThemeAttrs.unselectedColor(context)
    }

    fun selectItem(position: Int) {
        // -1 and any out-of-range position are ignored, so neither selectedPosition nor the
        // callback changes.
        if (position == -1) return
        val data = items.getOrNull(position) ?: return
        selectedPosition = position
        actionSelect(data)
    }
}
