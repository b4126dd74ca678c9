/*
 * Builds list rows from a ViewBinding. A factory creates the binding, the binding's root view is
 * passed to a holder factory, and the binding is stored on the holder that results. Matching is
 * handed to a supplied predicate, and a ClassCastException from that predicate counts as no match.
 */
package recycler

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

// ViewType with ViewBinding
internal class BindingItem<V : ViewBinding>(matcher: Matcher, creator: (View, ViewGroup) -> ItemHolder<*>, creatorBinding: () -> V) : ItemType {
    fun interface Matcher {
        fun matches(o: Any?): Boolean // Check if object belongs to this ViewType
    }

    private val matcher : Matcher
    private val creator: (View, ViewGroup) -> ItemHolder<*>
    private val creatorBinding: () -> V
    private var binding: V? = null

    init {
        this.matcher= matcher
        this.creator= creator
        this.creatorBinding= creatorBinding
    }

    override fun createViewHolder(group: ViewGroup?): ItemHolder<*> {
        val b: V = creatorBinding.invoke()
        binding = b
        val root= b.root
        // A null group throws at the !! after the binding has already been created and stored.
        val holder: ItemHolder<*> = creator.invoke(root, group!!)
        holder.viewBinding= b
        return holder
    }

    override fun matches(o: Any?): Boolean = try {
        matcher.matches(o);
    } catch (e: ClassCastException) {
        e.printStackTrace()
        false
    }
}
