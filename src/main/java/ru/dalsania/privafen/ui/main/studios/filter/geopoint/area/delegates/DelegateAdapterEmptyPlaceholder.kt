/*
 * Draws an empty placeholder row for each list entry that is an EndPlaceHolderModel. The delegates
 * manager asks isForItem to match an entry, createViewHolder to inflate the empty_placeholder
 * layout, and bindItem to bind it. Binding sets no data, so the row shows only the inflated
 * layout. EndPlaceHolderModel counts two placeholders as equal when their typeName matches.
 */
package ru.dalsania.privafen.ui.main.studios.filter.geopoint.area.delegates

import adapterdelegates.AdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.dalsania.privafen.R
import ru.privafen.mobile.network.api.models.SelectableModel

class DelegateAdapterEmptyPlaceholder(private val inflater: LayoutInflater) :
    AdapterDelegate<Any>() {
    /**
     * items must be a List, or the cast throws ClassCastException.
     */
    override fun isForItem(
        items: Any,
        position: Int,
    ) =
        isPlaceholderItem(items as List<*>, position)

    override fun bindItem(
        items: Any,
        position: Int,
        holder: RecyclerView.ViewHolder,
    ) {
        bindPlaceholder(items as List<*>, position, holder)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val root = inflater.inflate(R.layout.empty_placeholder, parent, false)
        return PlaceholderViewHolder(root)
    }

    /**
     * A position outside the list throws IndexOutOfBoundsException.
     */
    fun isPlaceholderItem(items: List<*>, position: Int) =
        items[position] is EndPlaceHolderModel

    /**
     * The holder must be a PlaceholderViewHolder, or the cast throws ClassCastException.
     */
    fun bindPlaceholder(
        items: List<*>,
        position: Int,
        holder: RecyclerView.ViewHolder,
    ) {
        (holder as PlaceholderViewHolder).bind()
    }


    /**
     * equals and hashCode use only typeName, and id is -1 for every instance, so placeholders can
     * be told apart only by typeName.
     */
    class EndPlaceHolderModel(private val typeName: String) : SelectableModel() {
        override val name: String? get() = typeName
        override fun id(): Int = -1

        override fun toString(): String {
            return "EndPlaceHolderModel(typeName=$typeName)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EndPlaceHolderModel) return false
            if (typeName != other.typeName) return false
            return true
        }

        override fun hashCode(): Int {
            return typeName.hashCode()
        }
    }

    inner class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind() {
        }
    }
}
