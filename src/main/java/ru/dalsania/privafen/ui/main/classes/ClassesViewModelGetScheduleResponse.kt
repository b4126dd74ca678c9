/*
 * Fetches one schedule page for the filter's scrolled date, search text, category and chosen class
 * ids.
 */
package ru.dalsania.privafen.ui.main.classes

import app.ui.common.DateUtils
import ru.dalsania.privafen.data.filter.ClassesFilter

/**
 * The two setTimeOfDay calls differ only in their flag; class ids go as one comma-joined string,
 * or null when unset.
 */
internal suspend fun ClassesViewModel.getScheduleResponse(
  page: Int,
) = privafenService.getSchedule(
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
  ClassesFilter.classIds?.joinToString(","),
)
