/*
 * Adapter for the home screen's class-type discount cards, where each item is either a ClassType
 * or null. A null item is drawn as a tile showing "+extraCount" and sends its click to
 * onEmptyClick. Real items show an icon, a title and a discount label, and call onItemClick. The
 * fullWidth flag is read twice: at holder creation to stretch the card to the parent's width, and
 * at bind to pick the padding.
 */
package ru.dalsania.privafen.ui.main.home.adapters

import android.view.ViewGroup
import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder
import ru.privafen.ui.loadImage
import ru.privafen.ui.applyPadding
import app.theme.setVisibleIf
import app.ui.common.DateUtils
import ru.dalsania.privafen.R
import ru.privafen.mobile.network.api.models.classes_types.ClassType
import ui.binding.ItemClassTypesDiscountHomeBinding

class HomeClassTypesDiscountAdapter(
    private var fullWidth: Boolean = true,
    private var extraCount: Int = 0,
    private val onEmptyClick: (() -> Unit)? = null,
    private val onItemClick: (ClassType) -> Unit
) :
    AdapterListUpdater<Any?, ItemClassTypesDiscountHomeBinding>(ItemClassTypesDiscountHomeBinding::inflate) {

    override fun bind(
        holder: BaseBindingViewHolder<ItemClassTypesDiscountHomeBinding>,
        item: Any?,
        position: Int
    ) {
        // A non-null item of any other type throws ClassCastException at this cast.
        val item = item as ClassType?
        bindClassType(holder, item, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingViewHolder<ItemClassTypesDiscountHomeBinding> {
        val holder = super.onCreateViewHolder(parent, viewType)
        val bindingView = holder.binding
        val params = bindingView.root.layoutParams

        // Otherwise the width from the inflated layout stays.
        if (fullWidth) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            bindingView.root.layoutParams = params
        }

        return holder
    }

    private fun bindClassType(
        holder: BaseBindingViewHolder<ItemClassTypesDiscountHomeBinding>,
        item: ClassType?,
        position: Int
    ) {
        val bindingView = holder.binding
        val margin = if (fullWidth) 4 else 8
        val padding = if (fullWidth) 4 else 8
        // Full-width cards get 4, 4 and 8 here, narrow ones 8, 8 and 36.
        bindingView.root.applyPadding(margin, null, padding, if (fullWidth) 8 else 36)

        // A null item is the trailing "more" tile.
        val isEmpty = item == null

        bindingView.llClassType.setVisibleIf(!isEmpty)
        bindingView.llMore.setVisibleIf(isEmpty)
        bindingView.tvMoreCount.text = "+$extraCount"

        // The listener is replaced on each bind, so a recycled holder never calls back with a
        // previous item.
        bindingView.root.setOnClickListener {
            if (item == null) {
                onEmptyClick?.invoke()
            } else {
                onItemClick(item)
            }
        }

        // Returns before the text fields are filled; for the more tile they stay hidden inside
        // llClassType.
        if (item == null) return

        // The icon's layout sets scaleType centerInside, which Glide applies as its transform.
        bindingView.ivClassTypeIcon.loadImage(item.imageUrl)
        bindingView.tvClassTypeName.text = item.title
        // Example: a discount of 30 gives "-30%" next to the end date formatted as "dd.MM".
        bindingView.tvDiscountLabel.text = bindingView.root.context.getString(
            R.string.home_show_class_types_to,
            "-${item.discount}%",
            DateUtils.formatServerDateTime(item.endDate, "dd.MM")
        )
    }


}
