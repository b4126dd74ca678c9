package recycler

import android.view.ViewGroup

/**
 * One kind of row in ItemAdapter: tells whether an item belongs to it and makes its holder.
 */
internal interface ItemType {
    fun createViewHolder(group: ViewGroup?): ItemHolder<*>

    fun matches(o: Any?): Boolean
}
