/*
 * Fetches one class by id on the IO dispatcher, with an include list naming the related resources
 * to embed, and maps the JSON reply to a ClassModel.
 */
package ru.dalsania.privafen.network.services

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import ru.privafen.mobile.network.api.FmJsonConverter
import ru.privafen.mobile.network.api.models.classes.ClassModel

suspend fun PrivafenService.getClassItem(type: Int, classId: Long): ClassModel = withContext(Dispatchers.IO) {
    val include = StringBuilder().apply {
        append("studio,studio.geo-points,booking,instructor," +
                "studio.main-geo-point,nearest-free-schedule,nearest-free-schedule.booking,similar-schedules.instructor,nearest-free-schedule.instructor")

        // Type 2 also asks for the studio's event schedule item and its booking.
        if (type == 2) {
            append(",studio.event-schedule-item,studio.event-schedule-item.booking")
        }
    }.toString()

    val json = networkMain.networkApi.getClassItem(classId, include)
    // The !! turns a null conversion result into an exception.
    FmJsonConverter.convert(JSONObject(json), ClassModel::class.java)!!
}
