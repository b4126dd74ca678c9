/*
 * Fetches one studio-grouped schedule page for the filter's scrolled date, search text and
 * category, then seeds the studio and class caches from it before returning it.
 */
package ru.dalsania.privafen.ui.main.classes

import app.ui.common.DateUtils
import ru.dalsania.privafen.data.filter.ClassesFilter
import ru.privafen.mobile.network.api.models.classes.ScheduleGroupByStudioResponse

internal suspend fun ClassesViewModel.getScheduleGroupedByStudioResponse(
  page: Int,
): ScheduleGroupByStudioResponse {
  val response = privafenService.getScheduleGroupedByStudio(
    DateUtils.setTimeOfDay(
      ClassesFilter.currentDateWithScrollDate,
      true,
      ClassesFilter.currentBeginHour,
      ClassesFilter.currentEndHour,
    ),
    DateUtils.setTimeOfDay(
      ClassesFilter.currentDateWithScrollDate,
      false,
      ClassesFilter.currentBeginHour,
      ClassesFilter.currentEndHour,
    ),
    page,
    searchQuery,
    classParam?.categoryId,
  )

  // Cache the first page per studio and per class, and link every class back to its studio.
  response.data.map { studio ->
    val studioCopy = studio.copy(classes = null)

    // Keyed by studio id and date, so the same studio on another scrolled date gets its own entry;
    // each entry starts at page 0.
    studioCache.put(
      ClassesViewModel.StudioDateKey(studio.id, ClassesFilter.currentDateWithScrollDate),
      ClassesViewModel.PaginatedCache(0, studio.classes),
    )

    studio.classes?.map { classGroup ->
      classesCache.put(
        ClassesViewModel.ClassDateKey(classGroup.id, ClassesFilter.currentDateWithScrollDate),
        ClassesViewModel.PaginatedCache(0, classGroup.scheduleItems),
      )

      // Items get the copy with classes set to null, so an item's studio does not carry the nested
      // class lists.
      classGroup.scheduleItems?.map { classModel ->
        classModel.studio = studioCopy
      }
    }
  }

  return response
}
