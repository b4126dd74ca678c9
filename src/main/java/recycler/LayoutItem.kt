/*
 * Builds list rows by inflating a layout resource into the parent without attaching it, then
 * passing the view and the parent to a holder factory. Matching is handed to a supplied predicate,
 * and a ClassCastException from that predicate counts as no match.
 */
package recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

// ViewType that inflates a layout resource
internal class LayoutItem(matcher: Matcher, creator: (View, ViewGroup) -> ItemHolder<*>, layoutRes: Int) : ItemType {
    fun interface Matcher {
        fun matches(o: Any?): Boolean // Check if object belongs to this ViewType
    }

    private val matcher : Matcher
    private val creator: (View, ViewGroup) -> ItemHolder<*>
    private val layoutRes: Int

    init {
        this.matcher = matcher
        this.creator = creator
        this.layoutRes = layoutRes
    }

    /**
     * A null group throws at the !! before anything is inflated.
     */
    override fun createViewHolder(group: ViewGroup?): ItemHolder<*> {
        // Create view
        val itemView: View = LayoutInflater.from(group!!.context).inflate(layoutRes, group, false)
        return creator.invoke(itemView, group)
    }

    override fun matches(o: Any?): Boolean = try {
        matcher.matches(o);
    } catch (e: ClassCastException) {
        e.printStackTrace()
        false
    }
}
