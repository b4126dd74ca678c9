package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Adapter over one list of items, each row inflated with the same ViewBinding. With a diffCallback,
 * submitList dispatches the changes DiffUtil finds; without one it redraws the whole list.
 */
abstract class AdapterListUpdater<T, VB : ViewBinding>(
    protected val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB,
    items: List<T> = emptyList(),
    private val diffCallback: DiffUtil.ItemCallback<T>? = null,
) : RecyclerView.Adapter<BaseBindingViewHolder<VB>>() {

    var items: List<T> = items
        private set

    var selectedPosition: Int = RecyclerView.NO_POSITION

    val selectedItem: T?
        get() = items.getOrNull(selectedPosition)

    /**
     * Bind one row. By default hands the binding and item to bind(binding, item).
     */
    open fun bind(holder: BaseBindingViewHolder<VB>, item: T, position: Int) {
        bind(holder.binding, item)
    }

    open fun bind(binding: VB, item: T) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<VB> =
        BaseBindingViewHolder(bindingInflater(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BaseBindingViewHolder<VB>, position: Int) {
        bind(holder, items[position], position)
    }

    override fun getItemCount(): Int = items.size

    fun getItemOrNull(position: Int): T? = items.getOrNull(position)

    /**
     * Moves the selection and redraws the rows that lost and gained it.
     */
    open fun selectPosition(position: Int) {
        val old = selectedPosition
        selectedPosition = position
        if (old != RecyclerView.NO_POSITION) notifyItemChanged(old)
        if (position != RecyclerView.NO_POSITION) notifyItemChanged(position)
    }

    /**
     * Replaces the list without telling the RecyclerView.
     */
    fun replaceItems(list: List<T>) {
        items = ArrayList(list)
    }

    open fun submitList(list: List<T>, notifyChanged: Boolean = true) {
        val old = items
        items = ArrayList(list)
        if (!notifyChanged) return
        val callback = diffCallback
        if (callback == null) {
            notifyDataSetChanged()
            return
        }
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = list.size
            override fun areItemsTheSame(oldPos: Int, newPos: Int) = callback.areItemsTheSame(old[oldPos]!!, list[newPos]!!)
            override fun areContentsTheSame(oldPos: Int, newPos: Int) = callback.areContentsTheSame(old[oldPos]!!, list[newPos]!!)
        }).dispatchUpdatesTo(this)
    }

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
