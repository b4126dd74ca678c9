package recycler

import android.view.ViewGroup

/**
 * The view type of an item is the index of the first registered ItemType that matches it.
 */
internal class ViewTypeManager {
    private val types = ArrayList<ItemType>()

    fun register(type: ItemType) {
        types.add(type)
    }

    fun getViewType(o: Any?): Int {
        val index = types.indexOfFirst { it.matches(o) }
        require(index >= 0) { "No item type registered for ${o?.javaClass?.name}" }
        return index
    }

    fun createViewHolder(viewType: Int, parent: ViewGroup): ItemHolder<*>? =
        types.getOrNull(viewType)?.createViewHolder(parent)
}
