/*
 * Shows refill services as selectable cards in a RecyclerView, each with its credit amount, its
 * price (plus a struck-through old price when discounted), a booking range and a border that marks
 * the selected service. Callers push both the list and the current selection through updateItems.
 * A card tap only reports the service through selectItemListener, so the highlight moves only when
 * the caller calls updateItems again with the new selection.
 */
package ru.dalsania.privafen.ui.main.subscription.adapters

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import com.google.android.material.card.MaterialCardView
import app.ui.common.PluralResources
import pricing.PriceFormatter
import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder
import ru.dalsania.privafen.R
import ui.binding.RefillItemBinding
import ru.dalsania.privafen.util.FormatUtils
import ru.privafen.mobile.network.api.models.services.Service
import app.theme.getColorCompat
import ru.privafen.ui.show

internal class RefillAdapter(
    val context: Context,
    private val selectItemListener: (Service) -> Unit
) : AdapterListUpdater<Service, RefillItemBinding>(RefillItemBinding::inflate) {
    /**
     * Only updateItems can change this; each bind compares its item to it with == to pick the
     * border color.
     */
    var selectedService: Service? = null
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RefillViewHolder(
        RefillItemBinding.inflate(LayoutInflater.from(context), parent, false)
    )

    override fun bind(holder: BaseBindingViewHolder<RefillItemBinding>, item: Service, position: Int) {
        bindItem(holder, item, position)
    }

    override fun getItemCount() = items.size
    /**
     * Marks the holder as not recyclable, so RecyclerView does not reuse it for another row; the
     * cast holds because onCreateViewHolder only creates RefillViewHolder.
     */
    fun bindItem(holder: BaseBindingViewHolder<RefillItemBinding>, item: Service, position: Int) {
        holder.setIsRecyclable(false)
        (holder as RefillViewHolder).bind(item)
    }

    fun updateItems(list: List<Service>?, selectedService: Service?) {
        // Stored before submitting, so rows bound from the new list already compare against the
        // new selection.
        this.selectedService = selectedService
        submitList(list ?: emptyList(), true)
    }

    inner class RefillViewHolder(itemBinding: RefillItemBinding) : BaseBindingViewHolder<RefillItemBinding>(itemBinding) {
        val container: MaterialCardView = itemBinding.container
        val servicePriceView: TextView = itemBinding.servicePrice
        val oldPriceView: TextView = itemBinding.oldPrice
        val studyAmountView: TextView = itemBinding.studyAmount
        val serviceNameCostView: TextView = itemBinding.serviceNameCost
        val serviceNameCreditsView: TextView = itemBinding.serviceNameCredits

        fun bind(item: Service) {
            serviceNameCostView.text = "+" + item.credits

            serviceNameCreditsView.text = PriceFormatter.creditsLabel(item.credits)

            // When haveDiscount is true, priceWithDiscount must be non-null or the !! throws; the
            // discounted price goes in the main field and the full price, made visible and struck
            // through, in the old-price field.
            if (item.haveDiscount) {
                servicePriceView.text =
                    FormatUtils.formatPrice(item.priceWithDiscount!!)
                oldPriceView.show().run {
                    this.paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    text = FormatUtils.formatPrice(item.price)
                }
            } else {
                servicePriceView.text = FormatUtils.formatPrice(item.price)
                oldPriceView.text = ""
            }

            // For minCountBooking 4 and maxCountBooking 8 this is "4-" followed by the schedules
            // plural chosen for 8.
            studyAmountView.text =
                "${item.minCountBooking}-" + PluralResources.getPluralString(R.plurals.schedules, item.maxCountBooking)

            container.setStrokeColor(
                context.getColorCompat(
                    if (item == selectedService) R.color.font_success else R.color.border_divider
                )
            )

            container.setOnClickListenerWithDebounce { selectItemListener(item) }
        }
    }
}
