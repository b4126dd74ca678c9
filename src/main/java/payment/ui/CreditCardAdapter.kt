/*
 * Lists payment methods as rows with a radio button, of which only one can be checked. The base
 * PaymentCardAdapter keeps items and selectedCard, and updateItems fills them. onBindViewHolder
 * passes each PaymentCardWrapper to CreditCardViewHolder. That holder sets the title, the icon,
 * the expiry error, the separator and the radio state. A row click makes that item selectedCard,
 * calls onSelectItem and then onCardSelected, and redraws all rows so the radio buttons match.
 */
package payment.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import ru.privafen.ui.inflateView
import app.theme.setVisibleIf
import ru.privafen.ui.show
import app.ui.helpers.ImageHelper
import clicks.onClick
import ru.dalsania.privafen.R
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData
import ru.privafen.mobile.network.api.models.payment.PaymentCardWrapper
import ru.privafen.mobile.network.api.models.schedule.SchedulePayment
import ru.privafen.mobile.network.api.models.services.subscription.AddPaymentTypeData
import ru.privafen.mobile.network.api.models.services.subscription.ChangeCardData
import ru.privafen.ui.utils.FmIcons

/**
 * Адаптер для списка платежных средств с выбором одного из них.
 */
class CreditCardAdapter(
    private val paymentType: AbstractPaymentData,
    private val onSelectItem: () -> Unit,
    private val onCardSelected: ((item: PaymentCardWrapper) -> Unit)? = null
) : PaymentCardAdapter(paymentType, onSelectItem, onCardSelected) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CreditCardViewHolder(parent.inflateView(R.layout.credit_card_checked_item))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is CreditCardViewHolder)
            holder.bind(item)
    }

    /**
     * Child views are looked up once, when the holder is created, and reused on every bind.
     */
    inner class CreditCardViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

        private val root: View = rootView.findViewById(ru.quasavia.sdk.R.id.root)

        private val cardNumber: TextView = rootView.findViewById(R.id.card_number)

        private val cardImage: AppCompatImageView = rootView.findViewById(R.id.card_image)

        private val radioButton: AppCompatRadioButton = rootView.findViewById(R.id.rbCheck)

        private val cardError: TextView = rootView.findViewById(R.id.card_error)

        private val separator: View = rootView.findViewById(R.id.separator)

        fun bind(data: PaymentCardWrapper) {
            val card = data.paymentCardInfo
            cardImage.show()
            cardNumber.show()
            itemView.context.run {
                // Example: with no card info, isSbp false and a SchedulePayment flow, the row
                // reads as the add-card button text. A flow not named here falls through to
                // payment_new_card.
                cardNumber.text =
                    card?.typeTitleFormatted ?: if (data.isSbp) getString(R.string.payment_new_sbp) else if (paymentType is ChangeCardData || paymentType is AddPaymentTypeData || paymentType is SchedulePayment) getString(R.string.btn_pay_add_card) else getString(R.string.payment_new_card)
            }
            // The error line follows the card's expired flag.
            cardError.setVisibleIf(card?.isExpired)
            // Unlike in the bordered list, an SBP card code here puts the SBP icon into the same
            // cardImage view.
            if (card != null && card.type != null) {
                when {
                    card.isGooglePay -> FmIcons.PAY_ICON_GOOGLE
                    card.isApplePay -> FmIcons.PAY_ICON_APPLE
                    else -> {
                        when (card.type) {
                            "MC" -> FmIcons.CARD_MASTERCARD
                            "VS" -> FmIcons.CARD_VISA
                            "MS" -> FmIcons.CARD_MAESTRO
                            "MR" -> FmIcons.CARD_MIR
                            "SBP" -> FmIcons.SBP
                            else -> null
                        }
                    }
                }?.also {
                    ImageHelper.setIcon(cardImage, it)
                } ?: let {
                    ImageHelper.setIcon(cardImage,
                        if (data.isSbp) FmIcons.SBP
                        else FmIcons.CARD_ADD)
                }
            }
            else {
                // Entries without card info or type show the SBP icon or the add-card icon.
                ImageHelper.setIcon(cardImage,
                    if (data.isSbp) FmIcons.SBP
                    else FmIcons.CARD_ADD)
            }
            // Every row except the new-card entry gets a separator.
            separator.setVisibleIf(!data.isNewCard)
            // The check state is recomputed on every bind from equality with selectedCard. This is
            // why notifyDataSetChanged after a click clears the previously checked button.
            radioButton.isChecked = data == selectedCard

            root.onClick {
                val position = adapterPosition
                // A holder without a position (for example, while it is being removed) ignores the
                // click instead of indexing items with -1.
                if (position == RecyclerView.NO_POSITION) return@onClick
                selectedCard = items[position]
                onSelectItem()
                selectedCard?.let { onCardSelected?.invoke(it) }
                notifyDataSetChanged()
            }
        }
    }
}
