/*
 * Holds a mixed list of items and offers helpers that append ClassModel entries, swap one by id,
 * and check their upcoming state; every change goes through submitList.
 */
package ru.dalsania.privafen.ui.main.classes.adapters

import recycler.ItemAdapter
import ru.dalsania.privafen.util.isUpcoming
import ru.privafen.mobile.network.api.models.classes.ClassModel

class ClassesAdapter(
    diffEnabled: Boolean = false
) : ItemAdapter(diffEnabled) {

    var expanded = false

    /**
     * New classes are appended after all existing items, and the order is kept.
     */
    fun addClasses(classes: List<ClassModel>) {
        val newList = getItems().toMutableList()
        newList.addAll(classes)
        submitList(newList)
    }

    /**
     * Returns true when at least one ClassModel item is not upcoming by isUpcoming. Other item
     * types are ignored, so a list with no ClassModel gives false.
     */
    fun hasNonDiscountedClasses(): Boolean {
        val nonNull = getItems().filterIsInstance<ClassModel>()

        if (nonNull.isEmpty()) {
            return false
        } else {
            return nonNull.any { !it.isUpcoming() }
        }
    }

    /**
     * Only the first ClassModel with a matching id is replaced. When no item matches, nothing is
     * submitted.
     */
    fun replaceClass(classModel: ClassModel) {
        val newList = ArrayList(getItems())
        val found = getItems().firstOrNull { it is ClassModel && it.id == classModel.id }
        val index = getItems().indexOf(found).takeIf { it != -1 }
        if (index != null) {
            newList[index] = classModel
            submitList(newList)
        }
    }

}
