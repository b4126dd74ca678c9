/*
 * Binds Service items into selectable subscription cards, showing credits, a discount label, a
 * price per month or per N months, and a struck-through recurrent price when discounted. Each bind
 * works out the selection state from selectedPosition, so the row at that position gets a 1dp
 * stroke, a visible select frame and a 0.24 tint alpha, while other rows get none and 0.12. Taps
 * hand the row position and its Service to the constructor callback.
 */
package ru.dalsania.privafen.ui.main.upgrade

import android.graphics.Paint
import android.view.View
import ru.privafen.ui.dpToPx
import ru.privafen.ui.isVisible
import app.theme.setVisibleIf
import pricing.PriceFormatter
import ru.dalsania.privafen.R
import ru.dalsania.privafen.util.FormatUtils
import ru.privafen.mobile.network.api.models.services.Service
import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder
import ui.binding.ItemUpgradeSubBinding

class UpgradeAdapter(
    private val clickListener: (Int, Service) -> Unit,
) : AdapterListUpdater<Any?, ItemUpgradeSubBinding>(bindingInflater = ItemUpgradeSubBinding::inflate) {

    /**
     * Percentage shown in every row's discount label; rows already on screen keep the old value
     * until they are bound again.
     */
    var discount: Int = 15

    override fun bind(
        holder: BaseBindingViewHolder<ItemUpgradeSubBinding>,
        item: Any?,
        position: Int,
    ) {
        // Unchecked cast, so a null or non-Service item throws ClassCastException.
        val model = item as Service
        bind(holder, model, position)
    }

    private fun bind(
        holder: BaseBindingViewHolder<ItemUpgradeSubBinding>,
        item: Service,
        position: Int,
    ) {
        val binding = holder.binding
        val context = binding.root.context

        // The highlight is set both ways on every bind, so a recycled view never keeps the
        // previous row's selection.
        val selected = selectedPosition == position
        binding.root.strokeWidth = (
            if (selected) {
                1
            } else {
                0
            }
        ).dpToPx(context)

        binding.flSelect.setVisibleIf(selected)
        binding.ivColor.alpha = (if (selected) 0.24f else 0.12f)
        binding.textCreditCount.text = PriceFormatter.formatCredits(item.credits)

        binding.tvDiscount.text = context.getString(R.string.upgrade_item_discount, discount)
        // A duration above 1 uses the per-count-month text, so duration 3 passes 3 as the month
        // count; 1, 0 or negative fall back to per-month. A null discounted price is shown as 0.
        if (item.duration > 1) {
            binding.newPrice.text = context.getString(
                R.string.subscription_rub_per_count_month,
                PriceFormatter.formatPrice(item.priceWithDiscount ?: 0),
                item.duration,
            )
            binding.oldPrice.setVisibleIf(item.haveDiscount)
            // Visibility is read back after setVisibleIf, so the old price is filled and struck
            // through only when haveDiscount is true.
            if (binding.oldPrice.isVisible) {
                binding.oldPrice.text =
                    FormatUtils.formatPrice(item.priceForRecurrent)
                binding.oldPrice.paintFlags = (binding.oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
            }
        } else {
            binding.newPrice.text = context.getString(
                R.string.subscription_rub_per_month,
                PriceFormatter.formatPrice(item.priceWithDiscount ?: 0),
            )
            binding.oldPrice.setVisibleIf(item.haveDiscount)
            if (binding.oldPrice.isVisible) {
                binding.oldPrice.text =
                    FormatUtils.formatPrice(item.priceForRecurrent)
                binding.oldPrice.paintFlags = (binding.oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
            }
        }
        // The lambda captures this bind's position and item.
        binding.root.setOnClickListener { onItemClicked(position, item, it) }
    }

    private fun onItemClicked(
        position: Int,
        item: Service,
        view: View,
    ) {
        clickListener.invoke(position, item)
    }

}
