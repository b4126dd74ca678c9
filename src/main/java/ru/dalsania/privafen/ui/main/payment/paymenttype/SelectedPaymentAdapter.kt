/*
 * Shows the saved payment cards for one payment type and tracks which card the user picked. The
 * first call to updateItems preselects a card through findSelectedCard and fires onSelectItem.
 * After that, tapping a row sets selectedCard, fires onSelectItem and redraws every row. Each row
 * decides its own label, brand icon and expiry warning. It also decides whether to show a radio
 * button or a change-card control, using the card count stored in UserSession rather than the
 * adapter's own list.
 */
package ru.dalsania.privafen.ui.main.payment.paymenttype

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView

import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import app.profile.UserSession
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import ru.dalsania.privafen.util.findSelectedCard
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData
import ru.privafen.mobile.network.api.models.services.subscription.ChangeCardData
import ru.privafen.mobile.network.api.models.user.PaymentCardInfo
import ru.privafen.ui.inflateView
import androidx.core.view.isVisible
import ru.privafen.ui.show
import ru.privafen.ui.showOrHide
import ru.privafen.ui.utils.FmIcons

import app.ui.helpers.ImageHelper

class SelectedPaymentAdapter(
    private val paymentType: AbstractPaymentData,
    private val allowCardSelection: Boolean,
    private val showSeparator: Boolean = false,
    private val onSelectItem: () -> Unit,
    private val onChangeCardClick: (() -> Unit)? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until the first updateItems call, and also if no card matches. Other code can
     * read it, but only this adapter writes it.
     */
    var selectedCard: PaymentCardInfo? = null
        private set
    private var items = listOf<PaymentCardInfo>()
    private val userStorage = UserSession()

    fun updateItems(items: List<PaymentCardInfo>) {
        // isInitialSelection starts true, so the preselection runs once, even when the first list
        // is empty. Later lists keep the user's choice even if that card is no longer in them.
        if (isInitialSelection) {
            selectedCard = items.findSelectedCard(paymentType)
            onSelectItem()
            isInitialSelection = false
        }
        // Copies the list so that later changes to the caller's list do not change what the
        // adapter shows.
        this.items = items.toList()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (viewHolder) {
            is CreditCardCheckedHolder -> {
                viewHolder.bind(item)
            }
        }
    }

    override fun getItemCount(): Int = items.size
    private var isInitialSelection = true

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CreditCardCheckedHolder(viewGroup.inflateView(R.layout.credit_card_checked_item))
    }

    inner class CreditCardCheckedHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rootView: View = itemView.findViewById(R.id.root)
        private val cardNumberView: TextView = itemView.findViewById(R.id.card_number)
        private val cardImageView: AppCompatImageView = itemView.findViewById(R.id.card_image)
        private val radioButton: AppCompatRadioButton = itemView.findViewById(R.id.rbCheck)
        private val cardErrorView: TextView = itemView.findViewById(R.id.card_error)
        private val changeCardLayout: RelativeLayout = itemView.findViewById(R.id.rlChangeCard)
        private val separatorView: View = itemView.findViewById(R.id.separator)

        fun bind(item: PaymentCardInfo?) {
            cardImageView.show()
            cardNumberView.show()

            // For example, the number "****1234" becomes "••• 1234". With no card, the label
            // depends on whether paymentType is ChangeCardData.
            cardNumberView.text = item?.let { "••• ${it.number.replace("*", "")}" }
                ?: if (paymentType is ChangeCardData) PrivafenApp.instance
                    .getString(R.string.btn_pay_add_card)
                else PrivafenApp.instance.getString(R.string.payment_new_card)

            cardErrorView.showOrHide(item?.isExpired)
            changeCardLayout.setOnClickListenerWithDebounce { onChangeCardClick?.invoke() }

            // A missing card or a missing type gives null. Google Pay and Apple Pay flags are
            // checked before the brand code. Unknown codes also give null, and the next line then
            // shows the CARD_ADD icon.
            val cardIconId: FmIcons? = when {
                item == null || item.type == null -> null
                item.isGooglePay -> FmIcons.PAY_ICON_GOOGLE
                item.isApplePay -> FmIcons.PAY_ICON_APPLE
                else -> when (item.type) {
                    "MC" -> FmIcons.CARD_MASTERCARD
                    "VS" -> FmIcons.CARD_VISA
                    "MR" -> FmIcons.CARD_MIR
                    "MS" -> FmIcons.CARD_MAESTRO
                    else -> null
                }
            }
            ImageHelper.setIcon(cardImageView, cardIconId ?: FmIcons.CARD_ADD)
            // The separator shows under any card with a type, and under every row when
            // showSeparator is true.
            separatorView.showOrHide(item?.type != null || showSeparator)

            // The count comes from stored user info, not from items. With 3 saved cards and
            // allowCardSelection on, the change-card control shows and the radio button hides.
            // With 1 card the radio button shows. With 0 cards neither shows.
            val cardsCount = userStorage.getUserInfo().paymentCards.orEmpty().size
            val isAllowCardSelection = cardsCount > 1 && allowCardSelection
            changeCardLayout.showOrHide(isAllowCardSelection)
            radioButton.showOrHide(cardsCount > 0 && !isAllowCardSelection).apply {
                if (isVisible) {
                    // Compares with equals against the current selection, so only the matching row
                    // is checked.
                    isChecked = item == selectedCard
                }
            }

            rootView.setOnClickListenerWithDebounce {
                // adapterPosition can be NO_POSITION (-1) while the list is being laid out.
                // getOrNull then returns null and the tap is ignored.
                selectedCard = items.getOrNull(adapterPosition) ?: return@setOnClickListenerWithDebounce
                onSelectItem()
                // Every row is rebound so the row that was checked before loses its check.
                notifyDataSetChanged()
            }
        }
    }
}
