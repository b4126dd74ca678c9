/*
 * Shows a mixed list of class models and date strings in one row layout, displaying either the
 * class view or the date text based on each item's type. Click callbacks are attached on every
 * bind and capture that row's model. replaceClass swaps in a class with a matching id and
 * resubmits the list, while updateLocation stores a location and rebinds all rows.
 */
package ru.dalsania.privafen.ui.main.event_item.schedule

import android.location.Location
import app.theme.setVisibleIf
import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder
import ui.binding.ItemClassAndDateBinding
import ru.dalsania.privafen.ui.utils.view.StatesItemClassView
import ru.privafen.mobile.network.api.models.classes.ClassModel

class ClassesWithDatesAdapter(
    private val onSendReviewClick: ((ClassModel) -> Unit)? = null,
    private val onRepeatClick: ((ClassModel) -> Unit)? = null,
    private val onClassItemClicked: (ClassModel) -> Unit
) : AdapterListUpdater<Any, ItemClassAndDateBinding>(ItemClassAndDateBinding::inflate) {
    var showDates: Boolean = false
    var location: Location? = null

    override fun bind(holder: BaseBindingViewHolder<ItemClassAndDateBinding>, item: Any, position: Int) {
        val isClass = item is ClassModel

        if (isClass) {
            bindClass(holder, item as ClassModel)
        } else {
            // An item that is neither a class nor a String sets the date text to null and leaves
            // both views hidden.
            holder.binding.date.text = item as? String
        }

        // Both views are toggled on every bind because a recycled row may still show the other
        // view.
        holder.binding.classItem.setVisibleIf(isClass)
        holder.binding.date.setVisibleIf(item is String)
    }

    private fun bindClass(holder: BaseBindingViewHolder<ItemClassAndDateBinding>, model: ClassModel) {
        with(holder.binding.classItem) {
            bind(model)
            setContainerClickListener {
                onClassItemClicked(model)
            }

            setSendReviewClickListener {
                onSendReviewClick?.invoke(model)
            }

            setRepeatClickListener {
                onRepeatClick?.invoke(model)
            }
        }
    }

    fun updateLocation(newLocation: Location?) {
        location = newLocation
        // Rebinds rows 0 to itemCount-1; with an empty list the range is empty.
        notifyItemRangeChanged(0, itemCount)
    }

    fun replaceClass(classModel: ClassModel) {
        // Build a new list so the items returned by items are not modified before
        // updateItems receives the result.
        val items = mutableListOf<Any>()
        items.addAll(this.items)
        // Only the first item with the same id is replaced; if none matches, the copied list is
        // resubmitted unchanged.
        val classFromList = items.find { it is ClassModel && it.id == classModel.id } as? ClassModel
        val index = items.indexOf<Any?>(classFromList)
        if (index != -1) {
            items[index] = classModel
        }
        submitList(items, true)
    }
}
