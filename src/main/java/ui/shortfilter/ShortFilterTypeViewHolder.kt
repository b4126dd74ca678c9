/*
 * Binds the fixed entries of the short filter row: discount, favorite and a More entry that
 * carries a count. Each ShortFilterItem wraps one ShortFilterType, and onBindData picks the
 * background, icon and label from that type. A tap sends the item to clickListener.
 */
package ui.shortfilter

import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ui.binding.ShortFilterItemBinding as ItemShortFilterMainBinding
import app.theme.ThemeAttrs
import app.ui.helpers.ImageHelper

class ShortFilterTypeViewHolder(itemView: View, root: ViewGroup, private val clickListener: (ShortFilterItem) -> Unit) :
    ItemHolder<ShortFilterTypeViewHolder.ShortFilterItem>(itemView, root) {

    private val binding by lazy { viewBinding as ItemShortFilterMainBinding }

    override fun onBindData(data: ShortFilterItem) {
        super.onBindData(data)
        with(binding) {
            // Only More gets a background; ID_NULL clears it for the other types so that a
            // recycled holder does not keep the More background.
            container.setBackgroundResource(
                when (data.type) {
                    is ShortFilterType.More -> R.drawable.bg_short_filter_other
                    else -> ResourcesCompat.ID_NULL
                }
            )

            val context = root.context
            when (val type = data.type) {
                is ShortFilterType.More -> {
                    with(ImageHelper) {
                        // Only More passes a tint, taken from the current theme attribute; the
                        // other icons are set without an explicit tint argument.
                        ivIcon.setIconWithTint(
                            R.drawable.ic_studios_short_filter_more,
                            ThemeAttrs.iconTint(context)
                        )
                    }

                    // The count is formatted into the label string, so More(5) puts 5 into that
                    // resource.
                    tvName.text = context.getString(R.string.studios_short_filter_more, type.count)
                }
                is ShortFilterType.Favorite -> {
                    with(ImageHelper) { ivIcon.setIconWithTint(R.drawable.ic_studios_short_filter_favorite) }
                    tvName.text = context.getString(R.string.studios_short_filter_favorite)
                }
                is ShortFilterType.Discount -> {
                    with(ImageHelper) { ivIcon.setIconWithTint(R.drawable.ic_studios_short_filter_discount) }
                    tvName.text = context.getString(R.string.studios_short_filter_discount)
                }
            }

            container.setOnClickListener { onItemClick(data, it) }
        }
    }

    private fun onItemClick(item: ShortFilterItem, view: View) {
        clickListener.invoke(item)
    }

    class ShortFilterItem(
        val type: ShortFilterType
    )

    /**
     * Discount and Favorite are singletons with no data, while More carries the count; the sealed
     * set lets the when above cover every case.
     */
    sealed interface ShortFilterType {
        object Discount : ShortFilterType

        object Favorite : ShortFilterType

        class More(val count: Int) : ShortFilterType
    }
}
