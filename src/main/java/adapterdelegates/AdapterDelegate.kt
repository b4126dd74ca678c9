package adapterdelegates

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * One kind of row of a DelegatesManager list: tells whether the item at a position is its kind,
 * makes its holder and binds it.
 */
abstract class AdapterDelegate<T> {
    abstract fun isForItem(items: T, position: Int): Boolean

    abstract fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun bindItem(items: T, position: Int, holder: RecyclerView.ViewHolder)
}
