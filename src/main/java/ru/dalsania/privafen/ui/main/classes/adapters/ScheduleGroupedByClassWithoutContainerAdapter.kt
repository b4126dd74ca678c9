/*
 * Shows class groups, each through a custom item view built from the group's first schedule item.
 * The instructor summary and discount flag are taken from all of the group's items. replaceClass
 * rebuilds the list with one class swapped by id and sets selectedClass while submitting it. Binds
 * that run meanwhile pass that class on to the group containing it. hasDiscountedClasses searches
 * the groups, and any category items among them, for a class that is not upcoming.
 */
package ru.dalsania.privafen.ui.main.classes.adapters

import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder
import actions.LoadMoreAction
import ui.binding.ItemScheduleGroupedByClassWithoutContainerBinding as ItemScheduleGropedByClassWithoutContainerBinding
import ru.dalsania.privafen.ui.utils.view.ScheduleGroupedByClassWithoutContainerItemView
import ru.dalsania.privafen.util.getInstructorsSummary
import ru.dalsania.privafen.util.isUpcoming
import ru.privafen.mobile.network.api.models.classes.ClassGroupByCategoryModel
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.classes.ScheduleGroupByClassModel
import ru.privafen.ui.hide
import ru.privafen.ui.show

class ScheduleGroupedByClassWithoutContainerAdapter(private val clickListener: (ClassModel) -> Unit, private val loadMoreScrollListener: LoadMoreAction) :
    AdapterListUpdater<ScheduleGroupByClassModel, ItemScheduleGropedByClassWithoutContainerBinding>(ItemScheduleGropedByClassWithoutContainerBinding::inflate) {

    /**
     * This is non-null only while replaceClass is running.
     */
    var selectedClass: ClassModel? = null

    override fun bind(holder: BaseBindingViewHolder<ItemScheduleGropedByClassWithoutContainerBinding>, item: ScheduleGroupByClassModel, position: Int) {
        with(holder.binding as ItemScheduleGropedByClassWithoutContainerBinding) {
            val instructorSummary = item.scheduleItems.getInstructorsSummary(root.context)
            // A null schedule list counts as having no discount.
            val anyScheduleItemWithDiscount = item.scheduleItems?.any { it.hasDiscount() } ?: false

            // The first schedule item stands for the whole group, and a group without items is
            // hidden.
            val scheduledClass = item.scheduleItems?.firstOrNull()

            if (scheduledClass != null) {
                // Shown again, as a recycled holder may have been hidden for an empty group.
                root.show()
                scheduleItem.bind(
                    scheduledClass,
                    item,
                    trainer = instructorSummary,
                    hasDiscount = anyScheduleItemWithDiscount,
                )
            } else {
                root.hide()
            }

            // Listeners are set even for a hidden group, so the view is ready if the holder is
            // reused for a filled group.
            scheduleItem.setClassClickListener(clickListener)
            scheduleItem.setLoadMoreAction(loadMoreScrollListener)

            // Outside replaceClass, binding ends here.
            val selected = selectedClass ?: return

            // Only the group that contains the pending class gets updateAdapterClass.
            if ((item.scheduleItems ?: emptyList()).any { it.id == selected.id }) {
                scheduleItem.updateAdapterClass(selected)
            }
        }
    }

    /**
     * Returns true as soon as any schedule item is not upcoming. Groups with null schedule lists
     * are skipped. If no group matches, items that are ClassGroupByCategoryModel are searched
     * through their classItems groups the same way.
     */
    fun hasDiscountedClasses(): Boolean {
        val hasInGroups = items.any { group ->
            val scheduleItems = group.scheduleItems ?: return@any false
            scheduleItems.any { !it.isUpcoming() }
        }
        if (hasInGroups) {
            return true
        }

        return items.filterIsInstance<ClassGroupByCategoryModel>().any { category ->
            val classItems = category.classItems ?: return@any false

            classItems.any { group ->
                val scheduleItems = group.scheduleItems ?: return@any false
                scheduleItems.any { !it.isUpcoming() }
            }
        }
    }

    /**
     * Swaps the class in by id. selectedClass is set only while submitList runs, so binds during
     * it can apply the class. The finally block clears it even if the update throws.
     */
    fun replaceClass(classModel: ClassModel) {
        selectedClass = classModel
        try {
            val newList = ArrayList<ScheduleGroupByClassModel>()
            for (group in items) {
                // Every group is copied, so submitList receives new group objects even when only
                // one group changed.
                var result = group.copy()
                val scheduleItems = group.scheduleItems
                if (scheduleItems != null) {
                    val found = scheduleItems.firstOrNull { it.id == classModel.id }
                    // Only the first item with the id is swapped. With item ids [5, 7, 9] and a
                    // class of id 7, index 1 gets the new class in a fresh list, and the old list
                    // is not changed.
                    val index = scheduleItems.indexOf(found).takeIf { it != -1 }
                    if (index != null) {
                        val modifiedMutable = ArrayList(scheduleItems)
                        modifiedMutable[index] = classModel
                        result = result.copy(scheduleItems = modifiedMutable)
                    }
                }
                newList.add(result)
            }

            submitList(newList)
        } finally {
            selectedClass = null
        }
    }

}
