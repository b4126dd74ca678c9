/*
 * Fetches one page of a studio's event classes and flattens it into date-header strings followed
 * by their classes, for display. page and pageCount hold paging state between calls, and the
 * request runs inside tryCatchViewStateFlow from BaseViewModel.
 */
package ru.dalsania.privafen.ui.main.event_item.schedule

import app.ui.common.DateUtils
import ru.dalsania.privafen.util.getCityId
import ru.privafen.common.api.ui.base.BaseViewModel

class EventScheduleViewModel : BaseViewModel() {

    var page = 1

    var pageCount = 1

    fun getClasses(
        studioId: Int,
        classesList: List<Any>,
        nextPage: Boolean = false,
    ) = tryCatchViewStateFlow {
        val response = privafenService.getEventClasses(
            studioId,
            userProfileStorage.getUserInfo().getCityId(),
            page + if (nextPage) 1 else 0,
        )
        pageCount = response.meta.pageCount

        // Classes grouped under date headers, skipping entries already in the list
        mutableListOf<Any>().apply {
            // The listed days set the order, and a class appears only if its start date matches
            // one of them; null additionalData or days gives an empty list.
            response.additionalData?.daysWithAvailableSchedule?.forEach { date ->
                response.data.forEach {
                    // Classes without a startTime never match a day.
                    val day = it.startTime?.let { DateUtils.formatServerDateTime(it, "yyyy-MM-dd") }
                    if (day == date) {
                        val formatted = DateUtils.formatServerDateTime(it.startTime, "d MMMM")
                        // A header is added once, only when neither the existing list nor this
                        // batch has it yet.
                        if (!classesList.contains(formatted) && !contains(formatted)) add(formatted)
                        if (!classesList.contains(it)) add(it)
                    }
                }
            }
        }
    }
}
