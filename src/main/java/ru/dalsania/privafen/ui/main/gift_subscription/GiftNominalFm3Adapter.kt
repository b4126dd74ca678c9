/*
 * Shows gift nominals as selectable cards and keeps one of them chosen. The constructor selects
 * position 0. The first submitList may move that choice to the first gift with a popular offer.
 * Every submitList, and every tap on a card, then passes the selected position and gift to
 * clickListener. bindItem styles each card by comparing its position with selectedPosition.
 */
package ru.dalsania.privafen.ui.main.gift_subscription

import pricing.PriceFormatter
import om.StudioItemCallback
import app.theme.ThemeAttrs
import ru.privafen.ui.setMargins
import ui.binding.ItemGiftNominalBinding
import ru.privafen.mobile.network.api.models.gift.Gift
import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder

class GiftNominalFm3Adapter(
    val clickListener: StudioItemCallback,
) : AdapterListUpdater<Gift, ItemGiftNominalBinding>(ItemGiftNominalBinding::inflate) {

    /**
     * This is true until the first submitList runs, and it is cleared whether or not a popular
     * gift was found, so later lists never move the choice.
     */
    private var autoSelectPending: Boolean = true

    init {
        selectPosition(0)
    }

    override fun bind(holder: BaseBindingViewHolder<ItemGiftNominalBinding>, item: Gift, position: Int) {
        bindItem(holder, item, position)
    }

    override fun submitList(list: List<Gift>, notifyChanged: Boolean) {
        super.submitList(list, notifyChanged)
        // On the first submission, preselect the first gift that has a popular offer
        if (autoSelectPending) {
            // Null and empty offers are both skipped: for offers null, empty, and a non-empty one,
            // the third gift is kept and indexOf gives 2.
            val suggested = list
                .filter { !it.popularOffer.isNullOrEmpty() }
                .firstOrNull()
            if (suggested != null) {
                selectPosition(list.indexOf(suggested))
            }
            autoSelectPending = false
        }
        // This runs on every submission, not only the first, so the listener hears the current
        // choice whenever the list changes.
        val selected = selectedItem ?: return
        clickListener(selectedPosition, selected)
    }

    fun bindItem(holder: BaseBindingViewHolder<ItemGiftNominalBinding>, item: Gift, position: Int) {
        val b = holder.binding as ItemGiftNominalBinding
        val context = b.root.context
        val isSelected = selectedPosition == position

        b.rbCheck.isChecked = isSelected

        // The first card gets a wider top gap (16) than the rest (8).
        b.rootCardView.setMargins(top = if (position == 0) 16 else 8)
        b.rootCardView.setCardBackgroundColor(
            if (isSelected)
                ThemeAttrs.selectedCardColor(context)
            else
                ThemeAttrs.cardColor(context)
        )

        b.price.text = PriceFormatter.format(item.credits, isStringFormat = true, withCurrency = false)
        b.price.setTextColor(
            if (isSelected) ThemeAttrs.selectedTextColor(context) else ThemeAttrs.textColor(context)
        )

        b.root.setOnClickListener {
            // Selection is updated before the callback, so the listener runs after the row is
            // marked.
            selectPosition(position)
            clickListener(position, item)
        }
    }
}
