/*
 * Shows the payment methods as bordered cards in a RecyclerView and lets the user pick one.
 * PaymentCardAdapter supplies the list through updateItems, along with items and selectedCard.
 * onBindViewHolder passes each PaymentCardWrapper to ChangeCardViewHolder, which draws the border,
 * title and icon. A click stores the clicked item as selectedCard, runs onSelectItem and then
 * onCardSelected, and rebinds every row so that only the new selection keeps the thick border.
 */
package payment.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.privafen.ui.dpToPx
import androidx.core.content.ContextCompat.getColor
import ru.privafen.ui.makeInvisible
import ru.privafen.ui.show
import app.ui.helpers.ImageHelper
import clicks.onClick
import ru.dalsania.privafen.R
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData
import ru.privafen.mobile.network.api.models.payment.PaymentCardWrapper
import ru.privafen.mobile.network.api.models.services.subscription.ChangeCardData
import ru.privafen.ui.utils.FmIcons
import ui.binding.CreditCardSbpItemBinding

class ChangeCardAdapter(
    private val paymentType: AbstractPaymentData,
    private val onSelectItem: () -> Unit,
    private val onCardSelected: ((item: PaymentCardWrapper) -> Unit)? = null
) : PaymentCardAdapter(paymentType, onSelectItem, onCardSelected) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ChangeCardViewHolder( CreditCardSbpItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is ChangeCardViewHolder)
            holder.bind(item)
    }

    inner class ChangeCardViewHolder(private val binding: CreditCardSbpItemBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(data: PaymentCardWrapper) {
            val card = data.paymentCardInfo
            val isSelected = data == selectedCard
            binding.root.context.run {
                // A selected card gets a 2dp border in the primary font colour, and others get a
                // 1dp default border. dpToPx converts the value with the view's context.
                binding.cardSelf.strokeWidth = (if (isSelected) 2 else 1).dpToPx(this)
                binding.cardSelf.strokeColor = getColor(this, if (isSelected) R.color.font_primary_default else R.color.border_default)
            }
            // Without card info, the title depends on the row. An SBP entry gets the SBP text, a
            // ChangeCardData flow gets the add-card button text, and anything else gets the
            // generic new-card text.
            binding.tvName.text = card?.typeTitleFormatted ?: binding.root.context
                .run { if (data.isSbp) getString(R.string.payment_new_sbp)
                else if (paymentType is ChangeCardData) getString(R.string.btn_pay_add_card)
                else getString(R.string.payment_new_card_2)
            }
            // Both icon views start hidden so that a recycled holder does not keep an icon from an
            // earlier item. At most one of them is shown again below.
            binding.ivPayType.makeInvisible()
            binding.ivCard.makeInvisible()
            binding.ivPayType.makeInvisible()
            binding.ivCard.makeInvisible()
            // Google Pay and Apple Pay flags win over the brand code. The codes MC, VS, MS and MR
            // put a brand icon into ivCard. For SBP, the icon goes into ivPayType and the when
            // yields null, so ivCard stays hidden. An unknown code shows no icon at all.
            if (card != null && card.type != null) {
                when {
                    card.isGooglePay -> FmIcons.PAY_ICON_GOOGLE
                    card.isApplePay -> FmIcons.PAY_ICON_APPLE
                    else -> when (card.type) {
                        "MC" -> FmIcons.CARD_MASTERCARD
                        "VS" -> FmIcons.CARD_VISA
                        "MS" -> FmIcons.CARD_MAESTRO
                        "MR" -> FmIcons.CARD_MIR
                        "SBP" -> {
                            ImageHelper.setIcon(binding.ivPayType.show(), FmIcons.SBP)
                            null
                        }
                        else -> null
                    }
                }?.also { fmIcon -> ImageHelper.setIcon(binding.ivCard.show(), fmIcon )}
            }
            else {
                // Rows without card info or type are "new" entries. They show the SBP icon or a
                // plus sign in ivPayType.
                ImageHelper.setIcon(binding.ivPayType.show(),
                    if (data.isSbp) FmIcons.SBP
                    else FmIcons.PLUS)
            }

            binding.root.onClick {
                // adapterPosition is NO_POSITION (-1) while the holder is being removed or is not
                // laid out yet. Indexing items with it would throw.
                if (adapterPosition == RecyclerView.NO_POSITION) return@onClick
                selectedCard = items[adapterPosition]
                onSelectItem()
                selectedCard?.let { onCardSelected?.invoke(it) }
                // A full refresh is needed because both the old and the new selected rows must
                // redraw their borders.
                notifyDataSetChanged()
            }
        }
    }
}
