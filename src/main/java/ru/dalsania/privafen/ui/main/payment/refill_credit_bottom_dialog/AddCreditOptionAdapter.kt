/*
 * Lists the credit packages a user can buy and highlights the selected one. bind passes each row
 * to the open bindOption, so subclasses can change how a row is drawn. Selection state comes from
 * AdapterListUpdater through selectedItem and selectPosition. A tap reports the option to
 * clickListener first and then marks it selected.
 */
package ru.dalsania.privafen.ui.main.payment.refill_credit_bottom_dialog

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder

import ru.dalsania.privafen.R
import ru.dalsania.privafen.databinding.RefillCreditsItemBinding
import ru.dalsania.privafen.util.SpanPart
import ru.dalsania.privafen.util.buildSpannable
import ru.privafen.common.api.utils.pluralOneWithNumber
import ru.privafen.mobile.network.api.models.credits.AddCreditOption
import ru.privafen.ui.getColorCompat

open class AddCreditOptionAdapter(
    val clickListener: (AddCreditOption) -> Unit,

    ) : AdapterListUpdater<AddCreditOption, RefillCreditsItemBinding>(RefillCreditsItemBinding::inflate) {

    override fun bind(
        holder: BaseBindingViewHolder<RefillCreditsItemBinding>,
        item: AddCreditOption,
        position: Int,
    ) {
        bindOption(holder, item, position)
    }

    open fun bindOption(
        holder: BaseBindingViewHolder<RefillCreditsItemBinding>,
        item: AddCreditOption,
        position: Int,
    ) {
        val context = holder.itemView.context
        with(holder.binding) {
            // Rows are matched by id, not by object, so the red outline follows the selected
            // option's id.
            cardView.setStrokeColor(
                if (item.id == selectedItem()?.id)
                    context.getColorCompat(R.color.gift_red)
                else {
                    context.getColorCompat(R.color.line_color)
                },
            )
            tvCredits.text =
                item.credits.pluralOneWithNumber()
            // With a discount, for example originalPrice 500, price 400 and discountPercent 20.0,
            // this shows "500 " struck through in grey, then "400 (-20%)" in the success color.
            // toInt cuts off any fractional percent.
            tvPrice.text = item.originalPrice?.let {
                buildSpannable(
                    SpanPart("$it", R.color.greyColor, isStrikeThrough = true, suffix = " "),
                    SpanPart("${item.price} (-${item.discountPercent?.toInt()}%)", R.color.font_success),
                )
            }
                ?: "${item.price} ${context.getString(R.string.rouble)}".let {
                    // The span covers the whole appended text, and the flags are 0.
                    SpannableStringBuilder().append(it, ForegroundColorSpan(ContextCompat.getColor(context, R.color.blackColor)), 0)
                }

            cardView.setOnClickListener {
                clickListener(item)
                selectPosition(holder.adapterPosition)
            }
        }
    }
}
