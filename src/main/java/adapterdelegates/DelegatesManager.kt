/*
 * Dispatches an adapter's calls to row delegates: the index that getItemViewType returns comes
 * back as viewType and as holder.itemViewType, so creating and binding a row reach the same
 * delegate.
 */
package adapterdelegates

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The view type of a row is the index of the first added delegate that takes its item.
 */
class DelegatesManager {
    private val delegates = ArrayList<AdapterDelegate<Any>>()

    @Suppress("UNCHECKED_CAST")
    fun addDelegate(delegate: AdapterDelegate<*>): DelegatesManager {
        delegates.add(delegate as AdapterDelegate<Any>)
        return this
    }

    fun getItemViewType(items: Any, position: Int): Int {
        val index = delegates.indexOfFirst { it.isForItem(items, position) }
        // An item that no delegate accepts throws IllegalArgumentException; when several delegates
        // accept it, the one added first wins.
        require(index >= 0) { "No delegate for the item at position $position" }
        return index
    }

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegates[viewType].createViewHolder(parent)

    fun onBindViewHolder(items: Any, position: Int, holder: RecyclerView.ViewHolder) {
        delegates[holder.itemViewType].bindItem(items, position, holder)
    }
}
