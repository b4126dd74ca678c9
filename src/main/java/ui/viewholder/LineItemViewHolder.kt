/*
 * Binds a LineItem to a line view, setting its colour, its height and its margins on each bind.
 */
package ui.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import ru.privafen.ui.dpToPx
import ru.privafen.ui.setMargins
import app.ui.items.LineItem
import recycler.ItemHolder
import ru.dalsania.privafen.R

class LineItemViewHolder(viewItem: View, group: ViewGroup) : ItemHolder<Any>(viewItem, group) {
    private val lineView: RelativeLayout = itemView.findViewById(R.id.simple_line)

    override fun onBindData(data: Any) {
        // Any data that is not a LineItem throws ClassCastException.
        bindLineData(data as LineItem)
    }

    fun bindLineData(data: LineItem) {
        super.onBindData(data)

        data.trailingIcon?.toInt()?.let {
            // trailingIcon is used as a colour int. When it is null, the colour from an earlier
            // bind stays.
            lineView.setBackgroundColor(it)
        }

        data.leadingIcon?.toInt()?.let {
            // leadingIcon is a height: for example, 10 gives one tenth of dpToPx(10). When it is
            // null, the earlier height stays.
            lineView.layoutParams.height = it.dpToPx(root.context) / 10
        }

        lineView.setMargins(
            data.startMarginDp, data.topMarginDp,
            data.endMarginDp, data.bottomMarginDp
        )
    }
}
