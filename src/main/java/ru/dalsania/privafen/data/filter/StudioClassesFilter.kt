/*
 * Keeps the applied class filter as app-wide state: applyFilter copies the pending time, class
 * type and instructor choices from the screens' companions, then signals filterUpdate. clear
 * resets only the applied values, while clearWithFragmentsState also resets the screens' choices.
 */
package ru.dalsania.privafen.data.filter

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import ru.dalsania.privafen.ui.main.studio_classes.filters.class_types.StudioClassesFilterClassTypesScreen
import ru.dalsania.privafen.ui.main.studio_classes.filters.instructors.StudioClassesFilterInstructorScreen
import ru.dalsania.privafen.ui.main.studio_classes.filters.time.StudioClassesFilterTimeScreen
import ru.privafen.mobile.network.api.models.classes_types.ClassType
import ru.privafen.mobile.network.api.models.studios.Trainer

object StudioClassesFilter {
    /**
     * Encodes a null trainer entry as -1 in the id string.
     */
    private const val NONE_TRAINER_ID = -1

    var currentBeginHour: Int = 0
    /**
     * Minute-of-day range, where 0 to 1439 spans 00:00 through 23:59.
     */
    var currentEndHour: Int = 1439

    /**
     * One buffer slot lets non-suspending tryEmit succeed; if a collector leaves that slot full,
     * tryEmit returns false and the signal is dropped.
     */
    private val _filterUpdate = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val filterUpdate: SharedFlow<Unit>
        get() = _filterUpdate

    val selectedClassTypes = ArrayList<ClassType>()
    val selectedTrainers = ArrayList<Trainer?>()

    fun applyFilter() {
        with(StudioClassesFilterTimeScreen.Companion) {
            currentBeginHour = startMinute
            currentEndHour = endMinute
        }

        selectedClassTypes.clear()
        with(StudioClassesFilterClassTypesScreen.Companion) {
            // The qualified receiver is required because inside `with` the bare name resolves to
            // the companion's list.
            this@StudioClassesFilter.selectedClassTypes.addAll(selectedClassTypes)
        }

        selectedTrainers.clear()
        with(StudioClassesFilterInstructorScreen.Companion) {
            this@StudioClassesFilter.selectedTrainers.addAll(selectedTrainers)
        }

        _filterUpdate.tryEmit(Unit)
    }

    fun clear() {
        currentBeginHour = 0
        currentEndHour = 1439
        selectedClassTypes.clear()
        selectedTrainers.clear()
        _filterUpdate.tryEmit(Unit)
    }

    fun clearWithFragmentsState() {
        StudioClassesFilterTimeScreen.Companion.reset()
        StudioClassesFilterClassTypesScreen.Companion.clearSelectedClassTypes()
        StudioClassesFilterInstructorScreen.Companion.clearSelectedTrainers()
        clear()
    }

    // Comma-separated ids without list brackets and spaces, or null when nothing is selected
    fun getClassTypesIdsString() = selectedClassTypes.map { it.id }
        .toString()
        .substring(1, selectedClassTypes.map { it.id }.toString().length - 1)
        .replace(" ", "")
        .takeIf { it.isNotEmpty() }

    /**
     * Example: ids 3 and null give "[3, -1]", which is trimmed to "3,-1"; an empty selection gives
     * null.
     */
    fun getTrainersIdsString() = selectedTrainers.map { it?.id ?: NONE_TRAINER_ID }
        .toString()
        .substring(1, selectedTrainers.map { it?.id ?: NONE_TRAINER_ID }.toString().length - 1)
        .replace(" ", "")
        .takeIf { it.isNotEmpty() }
}
