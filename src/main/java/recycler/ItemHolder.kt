package recycler

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Layout params are ensured before the view reaches the ViewHolder constructor, so every itemView
 * has them.
 */
abstract class ItemHolder<T>(itemView: View, protected val root: ViewGroup) : RecyclerView.ViewHolder(ensureLayoutParams(itemView)) {
    var viewBinding: ViewBinding? = null

    companion object {
        // Ensure view has LayoutParams
        private fun ensureLayoutParams(view: View): View {
            if (view.layoutParams == null) {
                view.layoutParams=
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return view
        }
    }

    private var isFirst = false
    private var item: Any? = null

    /**
     * Bind data to holder
     * @param data Data to bind
     * @param first Whether it's the first item
     */
    fun bindItem(data: Any?, first: Boolean) {
        // Skipped when the item equals the bound one, even if the first flag changed.
        if (data != item) {
            clearBinding()
            this.setItemData(data, first)
            // Recorded only after binding succeeds, so if onBindData throws, the next bind of the
            // same item retries.
            item = data
        }
    }

    /**
     * Get parent view group
     */
    fun getRoot2(): ViewGroup {
        return root
    }

    // Hide view
    fun hide() {
        itemView.visibility = View.GONE
        // Zero-size params together with GONE collapse the row; show restores full width and
        // wrapped height.
        itemView.layoutParams=
            RecyclerView.LayoutParams(0, 0)
    }

    /**
     * Set data and bind
     * @param data Data to display
     * @param first Whether it's the first item
     */
    fun setItemData(data: Any?, first: Boolean) {
        isFirst = first
        @Suppress("UNCHECKED_CAST")
        onBindData(data as T)
    }

    /**
     * Check if it's the first item
     */
    fun isFirstItem(): Boolean {
        return isFirst
    }

    /**
     * Implement this method to display data
     * @param data Data to display
     */
    open fun onBindData(data: T) {
        // Implemented by subclasses
    }

    // Show view
    fun show() {
        itemView.visibility = View.VISIBLE
        itemView.layoutParams= RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun clearBinding() {
    }
}
