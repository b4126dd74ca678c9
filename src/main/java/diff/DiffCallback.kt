package diff

import androidx.recyclerview.widget.DiffUtil
import ru.privafen.mobile.network.api.models.Diffable

/**
 * Diffable items are the same item when their diffIds are equal, other items when they are equal;
 * contents are the same when the items are equal.
 */
class DiffCallback(
    private val oldList: List<Any>,
    private val newList: List<Any>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return if (old is Diffable<*> && new is Diffable<*>) {
            old.javaClass == new.javaClass && old.diffId == new.diffId
        } else {
            old == new
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
