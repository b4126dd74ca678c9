/*
 * Shows gift designs in a list, with a compact mode that sizes each item to half the screen width
 * and shows a preview image plus cost and type labels. The full mode shows the full image and
 * hides those labels. Tapping an item selects it through the base class and passes it to the
 * listener, and the selected design gets a stroke. setPrice stores the box price and rebinds every
 * row.
 */
package ru.dalsania.privafen.ui.main.gift_subscription.adapters

import android.content.Context
import android.view.ViewGroup
import android.view.WindowManager
import ru.privafen.ui.dpToPx
import ru.privafen.ui.loadImage
import app.theme.setVisibleIf
import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder
import ru.dalsania.privafen.R
import ui.binding.GiftSubscriptionItemBinding
import ru.privafen.mobile.network.api.models.gift.DesignItem

class GiftDesignAdapter(
    val compact: Boolean = false,
    private val clickListener: (DesignItem) -> Unit
) : AdapterListUpdater<DesignItem, GiftSubscriptionItemBinding>(GiftSubscriptionItemBinding::inflate) {

    /**
     * Used only in the cost text of "box" designs; stays 0 until setPrice is called.
     */
    private var price = 0

    override fun bind(holder: BaseBindingViewHolder<GiftSubscriptionItemBinding>, item: DesignItem, position: Int) = with(holder) {
        bindDesign(this, item, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<GiftSubscriptionItemBinding> {
        val holder = super.onCreateViewHolder(parent, viewType)

        if (compact) {
            val view = holder.binding.giftSubscriptionDesign
            val manager = view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

            // In compact mode each design takes half of the screen width minus the margins
            view.layoutParams.width = ((manager.defaultDisplay.width / 2) - 21.dpToPx(view.context))
            view.requestLayout()
        }

        return holder
    }

    fun bindDesign(holder: BaseBindingViewHolder<GiftSubscriptionItemBinding>, design: DesignItem, position: Int) {
        val isBox = design.type == "box"
        val context = holder.itemView.context
        val binding = holder.binding

        binding.giftSubscriptionDesign.loadImage(if (compact) design.imagePreview else design.image)
        // The label is filled in both modes but visible only in compact mode; box designs show the
        // formatted price and all other types show the free text.
        binding.tvCost.setVisibleIf(compact)
            .text = if (isBox) {
                String.format(context.resources.getString(R.string.gift_box_price), price)
            } else {
                context.getString(R.string.free)
            }
        binding.tvType.setVisibleIf(compact)
            .text = context.resources.getString(if (isBox) {
                R.string.gift_box_type_box
            } else {
                R.string.gift_box_type_envelope
            })

        binding.giftSubscriptionRoot.setOnClickListener {
            // The holder's position is read at click time, not the bound position, so it stays
            // correct if rows move after binding.
            selectPosition(holder.adapterPosition)
            clickListener(design)
        }

        // Selection is matched by id, so the stroke appears on any row whose design has the
        // selected item's id.
        binding.giftSubscriptionRoot.strokeWidth = if (design.id == this.selectedItem?.id) {
            2.dpToPx(context)
        } else {
            0
        }
    }

    fun setPrice(price: Int) {
        this.price = price
        // Every row is rebound because any box row's cost text depends on the price.
        notifyDataSetChanged()
    }
}
