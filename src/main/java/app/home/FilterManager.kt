package app.home

import app.profile.UserSession
import ru.dalsania.privafen.data.filter.ClassesFilter
import ru.dalsania.privafen.data.filter.ClassesFilterStateData
import ru.dalsania.privafen.data.filter.StudiosFilter
import ru.dalsania.privafen.data.filter.StudiosFilterStateData

object FilterManager {
    private val repository = UserSession()

    fun applyToStudios() {
        val classesFilter = ClassesFilter.getFilterState()
        val studiosFilter = StudiosFilter.getFilterState()

        val mergedFiltersState = mergeToStudios(classesFilter, studiosFilter)

        // The merged state is stored before applyFilter runs below.
        mergedFiltersState.applyFiltersData(true)

        StudiosFilter.applyFilter(false)
    }

    fun applyToClasses() {

        val studiosFilter = StudiosFilter.getFilterState()
        val classesFilter = ClassesFilter.getFilterState()

        val mergedFiltersState = mergeToClasses(studiosFilter, classesFilter)

        mergedFiltersState.applyFiltersData(true)

        ClassesFilter.applyFilter()
    }

    fun clearAllFilters() {
        // For each screen, both the filter and its stored state are cleared.
        StudiosFilter.clear(false)
        StudiosFilter.clearFilterState(false)
        ClassesFilter.clear(false)
        ClassesFilter.clearFilterState(false)
    }

    fun hasCalendarOnMap(): Boolean {
        // False when featuresVariants is null.
        return repository.getFeaturesVariants()?.calendarOnMapAvailable ?: false
    }

    /**
     * Оставляем все общие аргументы из обоих фильтров, но заменяем все аргументы доступные только на экране StudiosFilter
     * аргументами из этого фильтра
     */
    private fun mergeToStudios(
        classesFilter: ClassesFilterStateData,
        studiosFilter: StudiosFilterStateData
    ): StudiosFilterStateData {
        // Only categoryIds comes from the studios filter. Every other field is taken from the
        // classes filter, and filterGeo is passed through copy().
        return StudiosFilterStateData(
            studiosFilter.categoryIds,
            classesFilter.selectedClassTypes,
            classesFilter.selectedBusStop,
            classesFilter.selectedMetro,
            classesFilter.selectedArea,
            classesFilter.selectedRegion,
            classesFilter.amenities,
            classesFilter.genderAvailability,
            classesFilter.isClassesNew,
            classesFilter.isClassesFavorite,
            classesFilter.isUltra,
            classesFilter.isClassesPremium,
            classesFilter.isClassesOnline,
            classesFilter.isClassesWithDiscount,
            classesFilter.filterGeo?.copy(),
            classesFilter.geoInsideRing
        )
    }

    /**
     * также оставляем все общие аргументы из обоих фильтров и заменяем все специфичные на другую группу
     * для обоих экранов общими остаются:
     * selectedClassTypes,
     * selectedBusStop,
     * selectedMetro,
     * selectedArea,
     * selectedRegion
     * amenities
     * genderAvailability
     * isNew
     * isDiscount
     * isFavorite
     * isPremium
     * isOnline
     */
    private fun mergeToClasses(
        studiosFilter: StudiosFilterStateData,
        classesFilter: ClassesFilterStateData
    ): ClassesFilterStateData {
        // Hours, credits and isShowUnavailable stay from the classes filter. The shared fields
        // come from the studios filter, and the tenth argument is reset to an empty list.
        return ClassesFilterStateData(
            classesFilter.currentBeginHour,
            classesFilter.currentEndHour,
            classesFilter.currentStartCredits,
            classesFilter.currentEndCredits,
            studiosFilter.selectedClassTypes,
            studiosFilter.selectedBusStop,
            studiosFilter.selectedMetro,
            studiosFilter.selectedArea,
            studiosFilter.selectedRegion,
            emptyList(),
            studiosFilter.amenities,
            studiosFilter.genderAvailability,
            studiosFilter.isNew,
            studiosFilter.isDiscount,
            studiosFilter.isFavorite,
            studiosFilter.isPremium,
            studiosFilter.isOnline,
            classesFilter.isShowUnavailable,
            studiosFilter.filterGeo?.copy(),
            studiosFilter.geoInsideRing,
            studiosFilter.isUltra
        )
    }

}
