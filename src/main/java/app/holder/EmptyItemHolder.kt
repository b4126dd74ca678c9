package app.holder

import android.view.View
import android.view.ViewGroup
import recycler.ItemHolder

/**
 * A row whose layout shows everything itself: nothing of the item is bound to it.
 */
class EmptyItemHolder(itemView: View, root: ViewGroup) : ItemHolder<Any?>(itemView, root)
