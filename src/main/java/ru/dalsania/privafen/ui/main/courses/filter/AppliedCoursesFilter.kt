/*
 * Holds the process-wide state of the courses filter in one singleton: a primary id, a selected
 * value with its default, a flag, the chosen class types, and the difficulty and intensity toggle
 * lists. applyFromDialog copies the dialog's credit values, flag and leaf class types into this
 * state and emits on updateActions. resetFilters returns everything to defaults and emits on
 * clearFlow, resetFlow and updateActions in turn. The replaying flows hand their latest value to
 * late collectors, while defaultChanges and navigationFlow only buffer one value for current
 * collectors. selectedIds and activeFilterCount derive summaries from these fields.
 */
package ru.dalsania.privafen.ui.main.courses.filter

import pricing.PriceFormatter
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import app.simplefilter.SimpleFilter
import ru.dalsania.privafen.data.filter.FilterUpdateActionData
import ru.dalsania.privafen.ui.main.classes_filter.ClassTypesEvent
import ru.dalsania.privafen.ui.main.courses.preview.model.SimpleFilterType
import ru.dalsania.privafen.ui.main.studios.filter.type.StudiosFilterTypeSelect

/**
 * Shared state for the courses filter dialogs.
 */
object AppliedCoursesFilter {
    private const val CLASS_TYPES_FILTER_DATA_KEY = "class_types_filter_data"

    var selectedFilterId = 0
    private var selectedId: Int? = null
    private var defaultSelected: Int? = null
    private var isFiltered: Boolean = false

    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails, and a collector that subscribes later
     * still receives the most recent action.
     */
    val updateActions = MutableSharedFlow<FilterUpdateActionData>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * There is no replay, so only collectors already subscribed see a value; the one-slot buffer
     * lets tryEmit succeed without suspending.
     */
    val defaultChanges = MutableSharedFlow<Boolean>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Seeded with false so that the first collector gets a value at once; the same pattern is used
     * for resetFlow and clearFlow.
     */
    val filteredFlow = MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST).apply { tryEmit(false) }
    val resetFlow = MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST).apply { tryEmit(false) }
    val clearFlow = MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST).apply { tryEmit(false) }
    val navigationFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * These lists live as long as the process, so isSelected toggles persist between dialog
     * openings and are handed by reference to buildFilterState.
     */
    val difficultyItems: ArrayList<SimpleFilter> = arrayListOf(
        SimpleFilter(SimpleFilterType.HARD, level = 1),
        SimpleFilter(SimpleFilterType.HARD, level = 2),
        SimpleFilter(SimpleFilterType.HARD, level = 3),
    )

    val intensityItems: List<SimpleFilter> = listOf(
        SimpleFilter(SimpleFilterType.INTENSITY, level = 1),
        SimpleFilter(SimpleFilterType.INTENSITY, level = 2),
        SimpleFilter(SimpleFilterType.INTENSITY, level = 3),
        SimpleFilter(SimpleFilterType.INTENSITY, level = 4),
    )

    /**
     * Fallback upper value used when no default is set: 10000 when PriceFormatter reports large
     * prices, otherwise 200.
     */
    val defaultLimit: Int
        get() = if (PriceFormatter.usesLargePrices()) 10000 else 200

    private val storage = HashMap<String, Any>()

    /**
     * Returns the stored event if present, otherwise a new empty event on each read that is not
     * put into storage.
     */
    val classTypesEvent: ClassTypesEvent
        get() = if (storage[CLASS_TYPES_FILTER_DATA_KEY] == null) {
            ClassTypesEvent(ArrayList(), ArrayList())
        } else {
            storage[CLASS_TYPES_FILTER_DATA_KEY] as ClassTypesEvent
        }

    /**
     * Example: selectedFilterId 5, selectedId 300 and defaultSelected 200 give [5, 300]. If
     * selectedId equals defaultSelected, the result is [5], and with selectedFilterId 0 it is
     * empty.
     */
    val selectedIds: List<Int>
        get() {
            val selectedIds = mutableListOf<Int>()

            if (selectedFilterId != 0 || hasCustomSelection()) {
                selectedIds.add(selectedFilterId)
            }

            if (hasCustomSelection()) {
                selectedIds.add(selectedId ?: defaultSelected ?: defaultLimit)
            }

            return selectedIds
        }

    /**
     * Example: 2 class types, flag on, a custom selection, 1 difficulty and no intensity gives 2 +
     * 1 + 1 + 1 + 0 = 5.
     */
    val activeFilterCount: Int
        get() = classTypesEvent.idsList.size +
            (if (isFiltered) 1 else 0) +
            (if (selectedFilterId == 0 && !hasCustomSelection()) 0 else 1) +
            difficultyItems.count { it.isSelected } +
            intensityItems.count { it.isSelected }

    // True when a selection is set and differs from the default one.
    fun hasCustomSelection(): Boolean =
        selectedId != null && defaultSelected != null && selectedId != defaultSelected

    /**
     * A max equal to the default is reported as null so that an untouched slider does not count as
     * a filter. For example, with no default and small prices, the limit is 200: a max of 200
     * becomes null, while 150 stays 150.
     */
    fun buildFilterState(): CoursesFilterStateData {
        val selectedPriceMin = CoursesFilterBottomDialog.minCredits
        val selectedPriceMax = CoursesFilterBottomDialog.maxCredits
        val normalizedPriceMax = selectedPriceMax.takeIf {
            selectedPriceMax != null && selectedPriceMax != (defaultSelected ?: defaultLimit)
        }

        return CoursesFilterStateData(
            currentStartCredits = selectedPriceMin,
            currentEndCredits = normalizedPriceMax,
            selectedClassTypes = StudiosFilterTypeSelect.coursesList,
            intensityVariants = intensityItems,
            hardVariants = difficultyItems,
            isClassesFavorite = CoursesFilterBottomDialog.hasTopTipSelection,
        )
    }

    fun getSelectedId(): Int? = selectedId

    fun getDefaultSelected(): Int? = defaultSelected

    fun isFiltered(): Boolean = isFiltered

    fun dismissDialog() {
        CoursesFilterBottomDialogContainer.dismissAllowingStateLoss()
    }

    /**
     * Takes the dialog's minCredits as selectedFilterId and its maxCredits as selectedId. Only
     * class types without children are kept, and both lists use the same filter, so titles and ids
     * line up by index.
     */
    fun applyFromDialog() {
        selectedFilterId = CoursesFilterBottomDialog.minCredits
        selectedId = CoursesFilterBottomDialog.maxCredits
        setFiltered(CoursesFilterBottomDialog.hasTopTipSelection)

        val classTypesTitlesData = StudiosFilterTypeSelect.coursesList
            .filter { it.children.isNullOrEmpty() }
            .map { it.title }

        val classTypesIdsData = StudiosFilterTypeSelect.coursesList
            .filter { it.children.isNullOrEmpty() }
            .map { it.id }

        storeClassTypes(ArrayList(classTypesTitlesData), ArrayList(classTypesIdsData))
        updateActions.tryEmit(FilterUpdateActionData(true))
    }

    fun clearAndDismiss() {
        resetFilters()
        dismissDialog()
    }

    /**
     * Restoring selectedId to defaultSelected makes hasCustomSelection false, and clearing storage
     * drops the stored class types. clearFlow fires after the intensity reset, and resetFlow fires
     * after the difficulty reset.
     */
    fun resetFilters() {
        selectedFilterId = 0
        selectedId = defaultSelected
        storage.clear()
        setFiltered(false)
        intensityItems.forEach { it.isSelected = false }
        clearFlow.tryEmit(true)
        difficultyItems.forEach { it.isSelected = false }
        resetFlow.tryEmit(true)
        updateActions.tryEmit(FilterUpdateActionData(true, false))
    }

    /**
     * Also writes the flag back into the dialog's hasTopTipSelection, so the dialog and this
     * object report the same value.
     */
    fun setFiltered(filtered: Boolean) {
        isFiltered = filtered
        filteredFlow.tryEmit(filtered)
        CoursesFilterBottomDialog.hasTopTipSelection = filtered
    }

    fun setSelectedId(id: Int?) {
        selectedId = id
    }

    /**
     * Emits on defaultChanges so that current collectors can react to the new default.
     */
    fun setDefaultSelected(value: Int?) {
        defaultSelected = value
        defaultChanges.tryEmit(true)
    }

    /**
     * With empty ids, the current event's lists are cleared in place rather than replaced.
     * Otherwise a new event wrapping the given lists is stored.
     */
    fun storeClassTypes(titles: ArrayList<String>, ids: ArrayList<Int>) {
        if (ids.isEmpty()) {
            classTypesEvent.idsList.clear()
            classTypesEvent.titlesList.clear()
        } else {
            storage[CLASS_TYPES_FILTER_DATA_KEY] = ClassTypesEvent(titles, ids)
        }
    }
}
