package app.holder

import android.view.View
import android.view.ViewGroup
import recycler.ItemHolder

/**
 * The last row of a list; a tap anywhere on it runs onClick.
 */
class FooterItemHolder(
    itemView: View,
    root: ViewGroup,
    private val onClick: () -> Unit,
) : ItemHolder<Any?>(itemView, root) {

    override fun onBindData(data: Any?) {
        super.onBindData(data)
        itemView.setOnClickListener { onClick() }
    }
}
