/*
 * RecyclerView adapter whose item types are registered with class-based matchers in a
 * ViewTypeManager. getItemViewType asks the manager for each item's type, onCreateViewHolder asks
 * it to build the holder, and binding passes the holder its item and whether the row is first.
 * submitList replaces the whole list and then either dispatches a DiffUtil diff or refreshes
 * everything.
 */
package recycler

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import diff.DiffCallback

// RecyclerView.Adapter implementation with DiffUtil
open class ItemAdapter(diffEnabled: Boolean = false) : RecyclerView.Adapter<ItemHolder<*>>() {
    companion object {
        // Matches when the registered class is assignable from the item's class
        private fun matchesClass(c: Class<*>, o: Any?): Boolean =
            c.isAssignableFrom(o!!::class.java)

        /**
         * Same check as matchesClass; a null item throws at the !! rather than returning false.
         */
        private fun matchesClassAlt(c: Class<*>, o: Any?): Boolean =
            c.isAssignableFrom(o!!::class.java)
    }

    private var items: ArrayList<Any> = ArrayList()
    private val typeManager = ViewTypeManager()
    private var diffEnabled = diffEnabled

    // Register item type with matcher function
    fun <T : Any> addClassItem(c: Class<T>, creator: (View, ViewGroup) -> ItemHolder<*>, layoutRes: Int) {
        typeManager.register(LayoutItem({ o -> matchesClass(c, o) }, creator, layoutRes))
    }

    // Register item type with class matcher
    fun <T : Any, V : ViewBinding> addBoundItem(data: Class<T>, creator: (View, ViewGroup) -> ItemHolder<*>, creatorBinding: () -> V) {
        typeManager.register(BindingItem({ o -> matchesClassAlt(data, o) }, creator, creatorBinding))
    }

    override fun getItemCount(): Int = getItems().size

    open fun getItems(): ArrayList<Any> {
        return items
    }

    override fun getItemViewType(position: Int): Int = typeManager.getViewType(getItems()[position])

    open fun bindHolder(holder: ItemHolder<*>, position: Int) {
        // The second argument is true only for the row at position 0.
        holder.bindItem(getItems()[position], position == 0)
    }

    open fun detachHolder(holder: ItemHolder<*>) {
        super.onViewDetachedFromWindow(holder)
        holder.clearBinding()
    }

    /**
     * The !! turns a null holder from the type manager into an exception.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder<*> = typeManager.createViewHolder(viewType, parent)!!

    override fun onBindViewHolder(holder: ItemHolder<*>, position: Int) {
        bindHolder(holder, position)
    }

    override fun onViewDetachedFromWindow(holder: ItemHolder<*>) {
        detachHolder(holder)
    }

    open fun setItems(items: ArrayList<Any>) {
        this.items= items
    }

    fun setDiffEnabled(enabled: Boolean) {
        this.diffEnabled= enabled
    }

    open fun submitList(list: List<Any>) {
        if (diffEnabled) {
            // The diff is computed against the old list before it is replaced, so the dispatched
            // changes describe old to new.
            val diff= DiffUtil.calculateDiff(DiffCallback(getItems(), list))
            // A new ArrayList is built, so later changes to the caller's list do not alter the
            // adapter's items.
            setItems(ArrayList(list))
            diff.dispatchUpdatesTo(this)
        } else {
            setItems(ArrayList(list))
            notifyDataSetChanged()
        }
    }
}
