/*
 * Shows a clickable text row for an AddPaymentTypeItem, setting its title and, on each bind,
 * routing taps on the root view to an optional callback that receives no data about the item.
 */
package ui.payment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import recycler.ItemHolder
import ru.telvolin.sso.R
import ui.payment.items.AddPaymentTypeItem

class ShowAllViewHolder(itemView: View, root: ViewGroup, private val onClick: (() -> Unit)?) : ItemHolder<AddPaymentTypeItem>(itemView, root) {
    private val titleText: TextView = itemView.findViewById(R.id.title)
    private val rootView: View = itemView.findViewById(ru.quasavia.sdk.R.id.root)

    override fun onBindData(data: AddPaymentTypeItem) {
        super.onBindData(data)
        titleText.text = data.title
        rootView.setOnClickListener { onItemClick(it) }
    }

    private fun onItemClick(clickedView: View) {
        onClick?.invoke()
    }
}
