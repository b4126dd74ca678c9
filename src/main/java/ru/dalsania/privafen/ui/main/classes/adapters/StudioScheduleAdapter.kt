/*
 * Adapts a mixed item list of Studio entries and one shared loading marker, UtilDefaults.INSTANCE.
 * Most methods change that list in place: the marker is appended or removed with matching notify
 * calls, and paged class groups are merged into a studio copy. replaceClassInSchedule instead
 * builds a new list and hands it to submitList. It also keeps selectedClass set only while that
 * rebuild runs.
 */
package ru.dalsania.privafen.ui.main.classes.adapters

import recycler.ItemAdapter
import ru.dalsania.privafen.util.UtilDefaults
import ru.dalsania.privafen.util.isUpcoming
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.classes.ScheduleGroupByClassModel
import ru.privafen.mobile.network.api.models.studios.Studio

class StudioScheduleAdapter : ItemAdapter(true) {

    /**
     * Only replaceClassInSchedule sets this, and its finally block clears it, so outside that call
     * it stays null.
     */
    var selectedClass: ClassModel? = null
        private set

    fun setLoadingItem(show: Boolean) {
        if (show) {
            // The contains check keeps at most one marker, always at the end, so the inserted
            // position is size - 1.
            if (!getItems().contains(UtilDefaults.INSTANCE)) {
                getItems().add(UtilDefaults.INSTANCE)
                notifyItemInserted(getItems().size - 1)
            }
            return
        }
        // Otherwise drop the loading item if it is present
        getItems().indexOfFirst { it == UtilDefaults.INSTANCE }.takeIf { it != -1 }?.let { index ->
            getItems().remove(UtilDefaults.INSTANCE)
            notifyItemRemoved(index)
        }
    }

    fun hasUnbookedClasses(): Boolean {
        val studios = getItems().filterIsInstance<Studio>()
        if (studios.isEmpty()) return false

        studios.forEach { studio ->
            studio.classes.orEmpty().forEach { group ->
                group.scheduleItems.orEmpty().forEach { cls ->
                    if (!cls.isUpcoming()) {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun setClassSchedule(classId: Long, slots: List<ClassModel>) {
        getItems().forEach { item ->
            if (item is Studio) {
                // Only the first group with that id in each studio is changed, in place and
                // without any notify call.
                item.classes?.find { it.id == classId }?.scheduleItems = slots
            }
        }
    }

    fun updateStudioClasses(
        studioId: Int,
        newClasses: List<ScheduleGroupByClassModel>,
        append: Boolean
    ) {
        val studioIndex = getItems().indexOfFirst { it is Studio && it.id == studioId }
        if (studioIndex == -1) return

        val studio = getItems()[studioIndex] as Studio

        // Old groups come first, so distinctBy keeps them over new ones with the same id: old
        // [1,2] plus new [2,3] gives [1,2,3] with the old 2.
        val mergedClasses = (studio.classes.orEmpty() + newClasses)
            .distinctBy { it.id }

        getItems()[studioIndex] = studio.copy(classes = mergedClasses, hasMoreClasses = append)
    }

    fun replaceClassInSchedule(selectedClass: ClassModel) {
        this.selectedClass = selectedClass
        try {
            val selectedClassId = selectedClass.id

            val newList = getItems().map { item ->
                if (item is Studio) {
                    val newClasses = item.classes?.map { schedule ->
                        val itemIndex = schedule.scheduleItems?.indexOfFirst { it.id == selectedClassId } ?: -1
                        if (itemIndex != -1 && schedule.scheduleItems != null) {
                            schedule.copy(scheduleItems = schedule.scheduleItems!!.toMutableList()
                                .apply {
                                    // Only the first slot whose id matches is swapped for the
                                    // selected class.
                                    this[itemIndex] = selectedClass
                                })
                        } else {
                            schedule
                        }
                    }
                    item.copy(classes = newClasses)
                } else {
                    item
                }
            }

            submitList(newList)
        } finally {
            this.selectedClass = null
        }
        // The result of this call is not used.
        hasUnbookedClasses()
    }
}
