/*
 * Binds one saved payment card into a list row, showing its formatted title, an error label only
 * when the card is expired, and an icon chosen for the card. Tapping the remove view passes the
 * bound card to the optional removal callback given at construction.
 */
package ui.payment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.theme.setVisibleIf
import ru.privafen.ui.show
import app.ui.helpers.ImageHelper
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.privafen.mobile.network.api.models.user.PaymentCardInfo
import ru.privafen.ui.utils.FmIcons

class PaymentCardViewHolder(itemView: View, root: ViewGroup, private val onRemoveListener: ((PaymentCardInfo) -> Unit)?) : ItemHolder<PaymentCardInfo>(itemView, root) {
    private val cardNumberText: TextView = itemView.findViewById(R.id.card_number)
    private val cardImage: AppCompatImageView = itemView.findViewById(R.id.card_image)
    private val removeButton: View = itemView.findViewById(R.id.llRemove)
    private val cardErrorText: TextView = itemView.findViewById(R.id.card_error)

    companion object {}

    override fun onBindData(data: PaymentCardInfo) {
        super.onBindData(data)
        with(cardImage) { show() }
        with(cardNumberText) { show() }
        cardNumberText.text = data.typeTitleFormatted
        cardErrorText.setVisibleIf(data.isExpired)
        val type = data.type
        // Wallet flags take priority over the type code: a card flagged as Google Pay gets that
        // icon whatever its type, only unflagged cards are matched by type code, and an unknown
        // code yields null.
        val icon = when {
            data.isGooglePay -> FmIcons.PAY_ICON_GOOGLE
            data.isApplePay -> FmIcons.PAY_ICON_APPLE
            else -> {
                when (type) {
                    "MS" -> FmIcons.CARD_MAESTRO
                    "MC" -> FmIcons.CARD_MASTERCARD
                    "VS" -> FmIcons.CARD_VISA
                    "MR" -> FmIcons.CARD_MIR
                    "SBP" -> FmIcons.SBP
                    else -> null
                }
            }
        }
        // With no icon, the image is cleared and still shown.
        if (icon != null) ImageHelper.setIcon(cardImage, icon) else cardImage.setImageDrawable(null)
        // The listener is set again on every bind, so a recycled row removes the card it currently
        // shows rather than an earlier one.
        removeButton.setOnClickListener { this.onRemoveClick(data, it) }
    }

    private fun onRemoveClick(data: PaymentCardInfo, view: View) {
        // Does nothing when no removal callback was supplied.
        onRemoveListener?.invoke(data)
    }
}
