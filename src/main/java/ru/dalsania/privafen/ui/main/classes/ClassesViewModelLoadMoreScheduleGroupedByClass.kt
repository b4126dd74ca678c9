/*
 * Loads the next page of one studio's schedule, grouped by class, for one date, and appends it to
 * the view model's cache under that studio and date. The returned pair is the whole cached list
 * and whether the server reports more pages.
 */
package ru.dalsania.privafen.ui.main.classes

import app.ui.common.DateUtils
import ru.dalsania.privafen.data.filter.ClassesFilter
import ru.privafen.mobile.network.api.models.classes.ScheduleGroupByClassModel
import ru.privafen.mobile.network.api.models.studios.Studio

suspend fun loadMoreScheduleGroupedByClass(
    vm: ClassesViewModel,
    studio: Studio,
    date: String,
): Pair<List<ScheduleGroupByClassModel>, Boolean> {
    val key = ClassesViewModel.StudioDateKey(studio.id, date)
    val currentCache = vm.studioCache[key]
    val pageCount = currentCache?.pageCount
    // Page count is null before the first load, so that case always fetches; with page 3 of 3
    // cached, nothing is requested.
    if (pageCount != null && currentCache.page >= pageCount) {
        return Pair(emptyList(), false)
    }
    val nextPage = (currentCache?.page ?: 0) + 1

    val response = vm.privafenService.getScheduleGroupedByClass(
        studio.id.toString(),
        DateUtils.setTimeOfDay(
            date,
            true,
            ClassesFilter.currentBeginHour,
            ClassesFilter.currentEndHour,
        ),
        DateUtils.setTimeOfDay(
            date,
            false,
            ClassesFilter.currentBeginHour,
            ClassesFilter.currentEndHour,
        ),
        nextPage,
        vm.searchQuery,
        vm.classParam?.categoryId,
    )

    val studioCopy = studio.copy()
    response.data.forEach { schedule ->
        schedule.scheduleItems?.forEach { it.studio = studioCopy }
    }

    // Reread after the suspending call; response entries whose id is already cached are dropped,
    // so the old order is kept.
    val allItems = vm.studioCache[key]?.items ?: emptyList()
    val updated = allItems
        .plus(response.data.filterNot { data -> allItems.any { it.id == data.id } })
    val hasNextPage = response.meta.currentPage < response.meta.pageCount

    vm.studioCache[key] = ClassesViewModel.PaginatedCache(
        nextPage,
        updated,
        response.meta.pageCount,
    )

    return Pair(updated, hasNextPage)
}
