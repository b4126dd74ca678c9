/*
 * Binds each Service in the list to a selectable offer card, where the row at selectedPosition is
 * drawn with highlighted colors and a check mark or a checked box. A click passes its position and
 * service to clickListener; bind never changes selectedPosition itself, so the highlight only
 * moves when the caller updates it and the rows are bound again. multiSelect chooses between a
 * single check icon and a check box on every row.
 */
package ru.dalsania.privafen.ui.main.discount_offer.new_

import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder
import android.graphics.Paint
import androidx.fragment.app.FragmentManager
import ru.dalsania.privafen.R
import ui.binding.ItemDiscountOfferOptionalBinding
import pricing.PriceFormatter
import ru.privafen.common.api.utils.pluralOneWithNumber
import ru.privafen.mobile.network.api.models.services.Service
import ru.privafen.ui.getColorCompat
import ru.privafen.ui.isVisible
import ru.privafen.ui.showOrHide

class DiscountOfferOptionalAdapter(
  private val multiSelect: Boolean,
  private val fragmentManager: FragmentManager,
  private val clickListener: (Int, Service) -> Unit,
) : AdapterListUpdater<Service, ItemDiscountOfferOptionalBinding>(ItemDiscountOfferOptionalBinding::inflate) {
  init {
    // The first row starts selected, so the top offer is highlighted before any click.
    selectedPosition = 0
  }

  override fun bind(holder: BaseBindingViewHolder<ItemDiscountOfferOptionalBinding>, data: Service, position: Int) = with(holder.binding) {
    val context = root.context
    val selected = (position == selectedPosition)
    card.setCardBackgroundColor(context.getColorCompat(if (selected) R.color.font_primary_default else R.color.background_regular_active))

    // The badge is hidden only on the first row, whatever its profit; the profit text is shown
    // only when the service's own profit is above zero.
    profitBadge.showOrHide(position != 0)
    profitText.text = context.getString(R.string.discount_offer_profit, PriceFormatter.formatProfit(data.profit.toInt()))
    profitText.showOrHide(data.profit > 0)

    val creditColor = context.getColorCompat(if (selected) R.color.whiteEver else R.color.font_primary_default)
    creditsNumber.setTextColor(creditColor)
    creditsLabel.setTextColor(creditColor)
    // The credits text is shown as a number and a label in two separate views
    val creditParts = data.credits.pluralOneWithNumber().split(" ")
    // For example, a result "3 X" puts "3" and "X" in the two views; a result with no space leaves
    // both views with whatever text they already held.
    if (creditParts.size > 1) {
      creditsNumber.text = creditParts[0]
      creditsLabel.text = creditParts[1]
    }

    priceText.text = context.getString(R.string.subscription_trial_rub_per_month, PriceFormatter.formatPrice(data.priceWithDiscount ?: 0))
    oldPriceText.showOrHide(data.haveDiscount == true)
    // Runs after showOrHide, so the struck-through old price is only filled in when haveDiscount
    // is true.
    if (oldPriceText.isVisible) {
      oldPriceText.text = context.getString(R.string.subscription_trial_rub_per_month, PriceFormatter.formatPrice(data.priceForRecurrent))
      oldPriceText.paintFlags = oldPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    root.setOnClickListener {
      clickListener.invoke(position, data)
    }
    // In multi-select mode the check box takes the check icon's place, so the icon never shows
    // there.
    checkIcon.showOrHide(selected && !multiSelect)
    checkBox.showOrHide(multiSelect)

    if (multiSelect) {
      checkBox.isChecked = selected
    }

    tariffView.bind(data, fragmentManager, selected)
  }
}
