/*
 * Shows a horizontal-style list of Service plans as cards in a RecyclerView, and reports a tapped
 * plan to selectItemListener. Callers push new data through update(), which replaces the list, the
 * two selection markers and the width floor, then redraws every row. Each bind reads that shared
 * state. The highlighted card is the one equal to selectedItem or selectedService. Separators are
 * hidden around it. A badge icon is picked by priority, and a card is widened to maxWidth when it
 * measures narrower.
 */
package ru.dalsania.privafen.ui.main.subscription.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import ui.binding.ItemNewSubscriptionBinding

import androidx.core.content.ContextCompat.getColor
import app.theme.getColorCompat
import app.theme.setVisibleIf
import ru.privafen.ui.show

import app.ui.helpers.ImageHelper
import clicks.onClick

import ru.dalsania.privafen.R
import ru.privafen.mobile.network.api.models.services.Service
import ru.privafen.ui.utils.FmOutdatedIcons

internal class SubscriptionAdapter(
    private val context: Context,
    private val selectItemListener: (Service) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every row uses this single constant type, so onCreateViewHolder never branches on viewType.
     */
    private val viewType = 1

    private var items: MutableList<Service?> = mutableListOf()
    private var maxWidth: Int? = null
    private var selectedItem: Any? = null
    private var selectedService: Service? = null
    private var selectedId: String? = null

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = viewType

    /**
     * Only stores the id and does not notify the adapter, so the premium badge changes only when
     * rows are next bound, for example after update().
     */
    fun updateSelectedId(selectedId: String?) {
        this.selectedId = selectedId
    }

    /**
     * A null list becomes an empty list. notifyDataSetChanged rebinds all rows because several
     * rows depend on which item is selected.
     */
    fun update(
        items: List<Service?>?,
        selectedItem: Any?,
        selectedService: Service?,
        maxWidth: Int?,
    ) {
        this.selectedItem = selectedItem
        this.selectedService = selectedService
        this.maxWidth = maxWidth
        this.items = (items as? MutableList<Service?>) ?: mutableListOf()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders are kept from recycling. The cast below needs a non-null Service at every bound
        // position.
        holder.setIsRecyclable(false)
        (holder as? ServiceViewHolder)?.bind(items[position] as Service)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ItemNewSubscriptionBinding
            .inflate(LayoutInflater.from(context), parent, false)
            .let { ServiceViewHolder(it) }

    inner class ServiceViewHolder(binding: ItemNewSubscriptionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val card = binding.container
        private val credits = binding.text
        private val imageView = binding.imageView

        private val separator = binding.separator

        fun bind(item: Service) {
            credits.text = item.credits.toString()

            // The selection is compared by equality against both markers, so either one alone
            // highlights the card.
            val isExtended = item == selectedItem || item == selectedService
            // This is true when the item sits directly before the selection, which is looked up in
            // selectedItem first and then in selectedService. For example, selection at 3 and item
            // at 2 gives 3 - 2 = 1, which is true. An absent selection gives -1, which never
            // matches.
            val itemBeforeSelected =
                (if (items.contains(selectedItem)) items.indexOf(selectedItem)
                else items.indexOf(selectedService)) - items.indexOf(item) == 1

            // The divider is hidden after the last row, on the highlighted row and on the row just
            // above it.
            separator.setVisibleIf(
                item != items.last() && !isExtended && !itemBeforeSelected,
            )

            card.setCardBackgroundColor(
                if (isExtended) {
                    context.getColorCompat(R.color.tab_item_selected)
                } else {
                    context.getColorCompat(R.color.transparent)
                },
            )

            // The first matching branch wins: special offer, then discount, then the selectedId
            // match.
            when {
                item.isSpecialOffer -> {
                    imageView.show().let { icon ->
                        ImageHelper.setOutdatedIcon(icon, FmOutdatedIcons.FIRE)
                    }
                }

                item.haveDiscount -> {
                    imageView.show().let { icon ->
                        ImageHelper.setOutdatedIcon(icon, FmOutdatedIcons.SUB_PERCENT)
                    }
                }

                item.id.toString() == selectedId -> {
                    imageView.show().let { icon ->
                        ImageHelper.setOutdatedIcon(icon, FmOutdatedIcons.PREMIUM)
                    }
                }
            }

            card.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            // The card is only ever widened to the floor. For example, a measured width of 120
            // with maxWidth 160 sets the width to 160.
            maxWidth?.let {
                if (card.measuredWidth < it) {
                    (card.layoutParams as FrameLayout.LayoutParams).width = it
                    card.requestLayout()
                }
            }

            card.onClick {
                selectItemListener(item)
            }
        }
    }
}
