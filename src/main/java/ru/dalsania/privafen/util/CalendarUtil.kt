/*
 * Links class bookings (ClassModel) to the device calendar through the CalendarContract provider.
 * It gates actions on calendar permissions, inserts an event directly after a duplicate lookup,
 * deletes matching events, builds an ACTION_INSERT Intent for the calendar app, and shows a yes/no
 * dialog. Events are found again by a search string built from the class and studio titles and by
 * a start-to-end time window. Adding, finding and removing therefore all build that string the
 * same way. Inserts turn times into milliseconds with the shared dateFormat, while lookups use
 * DateUtils.toMillis.
 */
package ru.dalsania.privafen.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.provider.CalendarContract
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import app.dialog.DialogButton
import app.dialog.DialogFactory
import java.text.SimpleDateFormat
import java.util.TimeZone
import ru.dalsania.privafen.R
import app.ui.common.DateUtils
import app.ui.common.SnackbarHelper
import ru.privafen.common.api.utils.hasPermissions
import app.ui.common.showIfNotShown
import ru.privafen.mobile.network.api.models.classes.ClassModel

/**
 * MissingPermission lint is silenced for the whole class. The provider reads and writes below
 * assume READ_CALENDAR and WRITE_CALENDAR are held, which checkCalendarPermission gates.
 */
@SuppressLint("MissingPermission")
abstract class CalendarUtil {

    companion object {
        /**
         * One shared SimpleDateFormat converts startTime and endTime strings in the "yyyy-MM-dd
         * HH:mm" form into epoch milliseconds in the default time zone. A string in another form
         * makes parse throw ParseException.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", DateUtils.getLocale())

        private var calendarPermissions = arrayOf(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        )

        /**
         * The same array serves both the permission check and the launcher request, so both always
         * ask for the same pair.
         */
        fun getCalendarPermissions() = calendarPermissions

        // --- Public API ------------------------------------------------------------------------

        /**
         * Проверяет разрешения и выполняет действие.
         */
        fun checkCalendarPermission(
            context: Context,
            calendarPermissionRequestLauncher: ActivityResultLauncher<Array<String>>,
            action: () -> Unit
        ) {
            val permissions = getCalendarPermissions()
            // The action runs immediately only when both permissions are granted. Otherwise the
            // launcher asks for them and the action is not run here; whatever registered the
            // launcher handles the result.
            if (hasPermissions(context, *permissions)) {
                action.invoke()
            } else {
                calendarPermissionRequestLauncher.launch(permissions)
            }
        }

        /**
         * Добавляет событие в календарь.
         */
        fun addEventToCalendar(classModel: ClassModel, context: Context?, view: View) {
            try {
                // Looks for an event with the same title and times before inserting, so adding the
                // same class twice shows the already-added message instead of creating a second
                // event.
                val existsEventId = findExistingEventId(context, classModel)
                if (existsEventId != null) {
                    SnackbarHelper.showSnackbar(view, context?.getString(R.string.add_to_calendar_already_added).orEmpty())
                } else {
                    // The values carry the calendar id chosen by findPrimaryCalendarId and the
                    // times parsed by dateFormat.
                    val values = buildEventValues(classModel, context)
                    context?.contentResolver?.insert(CalendarContract.Events.CONTENT_URI, values)
                    SnackbarHelper.showSnackbar(view, context?.getString(R.string.add_to_calendar_success).orEmpty())
                }
            } catch (e: Exception) {
                // Any exception from the lookup, the value building or the insert, such as a
                // ParseException or a provider error, ends here and shows the
                // calendar_doesnt_exist message.
                SnackbarHelper.showSnackbar(view, context?.getString(R.string.calendar_doesnt_exist).orEmpty())
            }
        }

        /**
         * Удаляет событие из календаря.
         */
        fun removeEventFromCalendar(classModel: ClassModel, context: Context?) {
            // This is the same title text that buildEventValues writes. Instances.query uses it as
            // its search string, so events are matched through it.
            val defTitle = context?.getString(
                R.string.calendar_add_title,
                classModel.classTitle ?: "",
                classModel.studioTitle ?: classModel.booking?.studioName ?: ""
            )
            // The query window runs from the class start to its end, in milliseconds. calEndTime
            // holds the start value and is passed as the begin bound.
            val calEndTime = DateUtils.toMillis(classModel.startTime ?: "")
            val calStartTime = DateUtils.toMillis(classModel.endTime ?: "")

            val projection = arrayOf(CalendarContract.Instances.EVENT_ID, CalendarContract.Instances.BEGIN, CalendarContract.Instances.END)

            val cursor =
                CalendarContract.Instances.query(context?.contentResolver, projection, calEndTime, calStartTime, defTitle)

            try {
                // Deletes the event behind every matched instance through the Events URI with that
                // instance's EVENT_ID.
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(cursor.getColumnIndexOrThrow(CalendarContract.Instances.EVENT_ID))
                    val deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id)
                    context?.contentResolver?.delete(deleteUri, null, null)
                }
            } catch (e: Exception) {

            } finally {
                // The cursor is closed in finally, so it is released whether deletion succeeds or
                // throws.
                cursor?.close()
            }
        }

        // --- Поиск events -------------------------------------------------------------------

        /**
         * Проверяет наличие события в системном календаре.
         */
        fun findExistingEventId(context: Context?, classModel: ClassModel): Long? {
            // Only the first column is read. The caller in this class uses the result only to test
            // it against null.
            val projection = arrayOf(
                CalendarContract.Instances._ID,
                CalendarContract.Instances.DTSTART,
                CalendarContract.Instances.DTEND
            )
            val calStartTime = DateUtils.toMillis(classModel.startTime ?: "")
            val calEndTime = DateUtils.toMillis(classModel.endTime ?: "")
            val defTitle = context?.getString(
                R.string.calendar_add_title,
                classModel.classTitle ?: "",
                classModel.studioTitle ?: classModel.booking?.studioName ?: ""
            )
            val cursor =
                CalendarContract.Instances.query(context?.contentResolver, projection, calStartTime, calEndTime, defTitle)
            var id: Long? = null
            if (cursor != null) {
                // moveToFirst positions the cursor on the first match. A zero count means nothing
                // matched, so null is returned.
                cursor.moveToFirst()
                if (cursor.count != 0) {
                    id = cursor.getLong(0)
                }
                cursor.close()
            }
            return id
        }

        /**
         * Создаёт Intent для добавления события в календарь.
         */
        fun createInsertEventIntent(context: Context?, classModel: ClassModel) =
            Intent(Intent.ACTION_INSERT)
                .setDataAndType(Events.CONTENT_URI, "vnd.android.cursor.item/event")
                .putExtra(
                    CalendarContract.Events.TITLE,
                    context?.getString(
                        R.string.calendar_add_title,
                        classModel.classTitle ?: "",
                        classModel.studioTitle ?: classModel.booking?.studioName ?: ""
                    )
                )
                .putExtra(
                    CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                    classModel.startTime?.let { dateFormat.parse(it)?.time }
                )
                .putExtra(
                    CalendarContract.EXTRA_EVENT_END_TIME,
                    classModel.endTime?.let { dateFormat.parse(it)?.time }
                )
                .putExtra(CalendarContract.Events.DESCRIPTION, classModel.description)
                .putExtra(CalendarContract.Events.ORGANIZER, classModel.studioTitle)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, classModel.studio?.address ?: "")

        // --- Построение values -----------------------------------------------------------------

        /**
         * Ищет id основного календаря пользователя.
         */
        private fun findPrimaryCalendarId(context: Context): Long? {
            // Tries visible primary calendars first. If none exist, it closes that cursor and
            // retries with any visible calendar. Both queries sort by ascending _ID, so the lowest
            // id wins.
            val projection = arrayOf(Calendars._ID, Calendars.CALENDAR_DISPLAY_NAME)
            val uri = Calendars.CONTENT_URI
            val selections = "${Calendars.VISIBLE} = 1 AND ${Calendars.IS_PRIMARY} = 1"

            var cursor: Cursor? = context.contentResolver?.query(uri, projection, selections, null, "${Calendars._ID} ASC")

            // A null cursor skips the fallback query and leads straight to returning null.
            if (cursor != null && cursor.count <= 0) {
                val anotherSelections = "${Calendars.VISIBLE} = 1"
                cursor.close()
                cursor = context.contentResolver?.query(uri, projection, anotherSelections, null, "${Calendars._ID} ASC")
            }

            if (cursor != null && cursor.moveToFirst()) {
                // The _ID column is read as a string and then converted to Long.
                val calId = cursor.getString(cursor.getColumnIndex(projection[0]))
                cursor.close()
                return calId!!.toLong()
            } else {
                cursor?.close()
                return null
            }
        }

        /**
         * Создаёт values для добавления события.
         */
        private fun buildEventValues(classModel: ClassModel, context: Context?): ContentValues {
            // calendarId is null when context is null or no visible calendar exists, and is stored
            // as null.
            val calendarId = context?.let { findPrimaryCalendarId(it) }
            val values = ContentValues().apply {
                put(Events.CALENDAR_ID, calendarId)
                put(Events.DESCRIPTION, classModel.description)
                put(Events.EVENT_LOCATION, classModel.studio?.address ?: "")
                // The device's default zone id is stored as the event time zone, which is the same
                // zone dateFormat uses to parse DTSTART and DTEND.
                put(Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
                put(Events.ORGANIZER, classModel.studioTitle)
                put(
                    Events.TITLE,
                    context?.getString(
                        R.string.calendar_add_title,
                        classModel.classTitle ?: "",
                        classModel.studioTitle ?: classModel.booking?.studioName ?: ""
                    )
                )
                put(Events.DTSTART, classModel.startTime?.let { dateFormat.parse(it)?.time })
                put(Events.DTEND, classModel.endTime?.let { dateFormat.parse(it)?.time })
            }
            return values
        }

        /**
         * Диалог добавления события в календарь.
         */
        fun showAddToCalendarDialog(
            context: Context?,
            fragmentManager: FragmentManager,
            message: String? = context?.getString(R.string.add_to_calendar_dialog_message),
            actionNegative: () -> Unit = {},
            actionPositive: () -> Unit
        ) {
            // Nothing is shown without a context. The default message is also resolved from that
            // context. The No button runs actionNegative, which does nothing by default, and the
            // Yes button runs actionPositive.
            if (context != null) {
                val dialogModel =
                    DialogFactory.create(
                        title = null,
                        message = message,
                        secondaryBtn =
                            DialogButton(name = context.getString(R.string.no)) {
                                actionNegative.invoke()
                            },
                        primaryBtn =
                            DialogButton(name = context.getString(R.string.yes)) {
                                actionPositive.invoke()
                            }
                    )

                // Shows the dialog with a null tag through showIfNotShown.
                dialogModel.showIfNotShown(fragmentManager, null)
            }
        }
    }

}
