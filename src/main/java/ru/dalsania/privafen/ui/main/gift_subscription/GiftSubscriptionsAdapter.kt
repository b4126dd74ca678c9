/*
 * Binds gifts to selectable cards and highlights the picked card with swapped colors and a check
 * mark, while the selection itself is held by the base AdapterListUpdater. A click selects the
 * card and then reports its position and gift through clickListener. On the first submitted list,
 * submitList moves the selection to the first gift with a popular offer, and every submission
 * reports the current selection to the listener.
 */
package ru.dalsania.privafen.ui.main.gift_subscription

import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder
import android.graphics.Paint
import ru.dalsania.privafen.R
import ui.binding.ItemGiftSubscriptionBinding
import pricing.PriceFormatter
import ru.privafen.common.api.utils.calculateCreditPrice
import ru.privafen.common.api.utils.formatWithNumber
import ru.privafen.common.api.utils.pluralOneWithNumber
import ru.privafen.mobile.network.api.models.gift.Gift
import ru.privafen.ui.getColorCompat
import androidx.core.view.isVisible
import ru.privafen.ui.showOrHide

class GiftSubscriptionsAdapter(
  val clickListener: (Int, Gift) -> Unit
) : AdapterListUpdater<Gift, ItemGiftSubscriptionBinding>(ItemGiftSubscriptionBinding::inflate) {

  /**
   * This stays true until the first submitList call uses up the one-time auto-selection. It is set
   * after selectPosition(0), so position 0 remains the default when no gift has a popular offer.
   */
  private var pendingAutoSelect = false

  init {
    selectPosition(0)
    pendingAutoSelect = true
  }

  override fun bind(holder: BaseBindingViewHolder<ItemGiftSubscriptionBinding>, item: Gift, i: Int) {
    val binding = holder.binding
    val ctx = binding.root.context
    binding.oldPrice.paintFlags = binding.oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

    val isPicked = selectedPosition == i
    binding.card.setCardBackgroundColor(
      if (isPicked) ctx.getColorCompat(R.color.font_primary_default) else ctx.getColorCompat(R.color.background_regular_active)
    )

    binding.selectedMark.showOrHide(isPicked)

    // The badge shows popularOffer when it is non-empty and mostFavorable otherwise. For example,
    // an empty popularOffer with mostFavorable set shows mostFavorable.
    val badge = binding.badge.showOrHide(!item.popularOffer.isNullOrEmpty() || !item.mostFavorable.isNullOrEmpty())
    if (badge.isVisible) {
      badge.text = item.popularOffer?.takeIf { it.isNotEmpty() } ?: item.mostFavorable
    }

    binding.creditPrice.text = ctx.getString(
      R.string.subscription_trial_rub_for_credit,
      calculateCreditPrice(item.actualPrice, item.credits).toString()
    )

    val color = if (isPicked) ctx.getColorCompat(R.color.whiteEver) else ctx.getColorCompat(R.color.font_primary_default)
    binding.creditsCount.setTextColor(color)
    binding.creditsLabel.setTextColor(color)

    // This expects the plural text to be a number and a word separated by a space. With fewer
    // parts, both views keep the text they had before.
    val list = item.credits.pluralOneWithNumber().split(" ")
    if (list.size > 1) {
      binding.creditsCount.text = list[0]
      binding.creditsLabel.text = list[1]
    }

    var previousPrice: Number? = null
    // The struck-through old price appears only when price differs from actualPrice. For example,
    // price 1000 with actualPrice 800.0 shows 1000 crossed out.
    if (item.price.toDouble() == item.actualPrice) {
      previousPrice = null
    } else {
      previousPrice = item.price
    }

    binding.price.text = PriceFormatter.format(item.actualPrice)

    val oldPrice = binding.oldPrice.showOrHide(previousPrice != null)
    if (oldPrice.isVisible) {
      oldPrice.text = PriceFormatter.format(requireNotNull(previousPrice))
    }

    binding.duration.text = ctx.getString(R.string.fragment_gift_item_duration, formatWithNumber(R.plurals.months, item.duration / 30))

    val lessonsCount = binding.lessonsCount.showOrHide(item.bookingsCountMin != null && item.bookingsCountMax != null)
    if (lessonsCount.isVisible) {
      lessonsCount.text = ctx.getString(
        R.string.fragment_gift_item_enough_for_lesson,
        item.bookingsCountMin,
        item.bookingsCountMax
      )
    }

    binding.root.setOnClickListener {
      selectPosition(i)
      clickListener.invoke(i, item)
    }
  }

  override fun submitList(list: List<Gift>, notifyChanges: Boolean) {
    super.submitList(list, notifyChanges)

    // Preselect the first gift with a popular offer once, on the first submitted list
    if (pendingAutoSelect) {
      val filtered = list.filter { !it.popularOffer.isNullOrEmpty() }
      if (filtered.isNotEmpty()) {
        val selected = list.indexOf(filtered.first())
        selectPosition(selected)
      }
      pendingAutoSelect = false
    }

    // This runs after every submission, so the listener also receives the auto-selected gift
    // without any click.
    selectedItem?.let { clickListener.invoke(selectedPosition, it) }
  }

}
