/*
 * Adds class events to the device calendar, finds them and removes them by reading and writing the
 * calendar content provider, and wraps that with a confirm dialog and a permission gate.
 * addToCalendar calls findExistingEventId, then buildEventValues, which calls
 * findPrimaryCalendarId to pick the target calendar, and then inserts the row. Lookups match by
 * the calendar_add_title text and the class time window, so every place that builds that title or
 * converts those times must stay in step.
 */
package ru.dalsania.privafen.util

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.CalendarContract
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import app.ui.common.DateUtils
import app.ui.common.FragmentShowHelper
import app.ui.common.SnackbarHelper
import app.ui.common.arePermissionsGranted
import app.dialog.DialogButton
import app.dialog.DialogFactory
import ru.dalsania.privafen.R
import ru.privafen.mobile.network.api.models.classes.ClassModel
import java.util.TimeZone

abstract class CalendarUtils {
    companion object {
        /**
         * getCalendarPermissions returns this same array rather than a copy, so changing an
         * element through it changes every later check and request.
         */
        private var calendarPermissions =
            arrayOf(
                android.Manifest.permission.READ_CALENDAR,
                android.Manifest.permission.WRITE_CALENDAR
            )

        /**
         * Shows one snackbar per call: already added, success, or calendar_doesnt_exist. The last
         * one appears when anything in the try throws, including the provider's SecurityException
         * when calendar permissions are missing.
         */
        fun addToCalendar(classModel: ClassModel, context: Context?, view: View) {
            try {
                // An instance with the same title in the same time window counts as a duplicate,
                // so the same class is not inserted twice.
                if (findExistingEventId(context, classModel) != null) {
                    SnackbarHelper.showSnackbar(view, context?.getString(R.string.add_to_calendar_already_added).orEmpty())
                    return
                }
                // These are ContentValues written straight into the provider, so no calendar app
                // is opened.
                val intent = buildEventValues(classModel, context)
                context?.contentResolver?.insert(CalendarContract.Events.CONTENT_URI, intent)
                SnackbarHelper.showSnackbar(view, context?.getString(R.string.add_to_calendar_success).orEmpty())
            } catch (e: Exception) {
                SnackbarHelper.showSnackbar(view, context?.getString(R.string.calendar_doesnt_exist).orEmpty())
            }
        }

        /**
         * Deletes every event that has an instance matching the title search and time window that
         * findExistingEventId uses, with one delete per matching row. Errors while reading or
         * deleting are swallowed, so the caller learns nothing about the outcome.
         */
        fun removeFromCalendar(classModel: ClassModel, context: Context?) {
            val titleForCalendar = context?.getString(
                R.string.calendar_add_title,
                classModel.classTitle ?: "",
                classModel.studioTitle ?: classModel.booking?.studioName ?: ""
            )
            val proj = arrayOf(
                CalendarContract.Instances.EVENT_ID,
                CalendarContract.Instances.BEGIN,
                CalendarContract.Instances.END
            )
            // The window comes from DateUtils.toMillis, while buildEventValues stores
            // parseDateTimeMinutes results. Both must give the same instant for an inserted event
            // to fall inside this window.
            val startMillis: Long = DateUtils.toMillis(classModel.startTime ?: "")
            val endMillis: Long = DateUtils.toMillis(classModel.endTime ?: "")

            val cur = CalendarContract.Instances.query(
                context?.contentResolver,
                proj,
                startMillis, endMillis, titleForCalendar
            )

            try {
                while (cur.moveToNext()) {
                    val columnIndex = cur.getColumnIndexOrThrow(CalendarContract.Instances.EVENT_ID)
                    val eventId = cur.getLong(columnIndex)
                    val deleteUri: Uri =
                        ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)
                    // Deleting through the Events URI by EVENT_ID removes the whole event, not
                    // just this occurrence.
                    context?.contentResolver?.delete(deleteUri, null, null)
                }
            } catch (_: Exception) {
            } finally {
                cur?.close()
            }
        }

        /**
         * Runs action right away only when both permissions are already granted. Otherwise it only
         * launches the request, and the launcher's result callback has to run the action after a
         * grant.
         */
        fun runWithCalendarPermission(
            context: Context,
            calendarPermissionRequestLauncher: ActivityResultLauncher<Array<String>>,
            action: () -> Unit
        ) {
            if (arePermissionsGranted(
                    context,
                    *getCalendarPermissions()
                )
            ) {
                action()
            } else {
                calendarPermissionRequestLauncher.launch(getCalendarPermissions())
            }
        }

        /**
         * Returns the first projected column, Instances._ID, of the first instance found, or null
         * when there are no rows or the cursor is null. For example, one matching row with _ID 42
         * gives 42.
         */
        fun findExistingEventId(context: Context?, classModel: ClassModel): Long? {
            val contentResolver = context?.contentResolver
            val projection = arrayOf(
                CalendarContract.Instances._ID,
                CalendarContract.Instances.DTSTART,
                CalendarContract.Instances.DTEND
            )
            val startTimeMillis = DateUtils.toMillis(classModel.startTime ?: "")
            val endTimeMillis = DateUtils.toMillis(classModel.endTime ?: "")

            val titleForCalendar =
                context?.getString(
                    R.string.calendar_add_title,
                    classModel.classTitle ?: "",
                    classModel.studioTitle ?: classModel.booking?.studioName ?: ""
                )

            // The title is passed as the search term, so instances in the window are matched by
            // the provider's text search, not by exact title equality.
            val cursor = CalendarContract.Instances.query(
                contentResolver,
                projection,
                startTimeMillis,
                endTimeMillis,
                titleForCalendar
            )
            var eventId: Long? = null
            cursor?.let {
                it.moveToFirst()
                if (it.count != 0) {
                    eventId = it.getLong(0)
                }
                it.close()
            }

            return eventId
        }

        /**
         * Carries the same title, times, description, organizer and location as buildEventValues,
         * but as an ACTION_INSERT intent. A calendar app shows its editor, and the user saves the
         * event there.
         */
        fun createInsertEventIntent(context: Context?, classModel: ClassModel): Intent {
            return Intent(Intent.ACTION_INSERT)
                .setDataAndType(CalendarContract.Events.CONTENT_URI, "vnd.android.cursor.item/event")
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
                    classModel.startTime?.let { DateUtils.parseDateTimeMinutes(it)?.time }
                )
                .putExtra(
                    CalendarContract.EXTRA_EVENT_END_TIME,
                    classModel.endTime?.let { DateUtils.parseDateTimeMinutes(it)?.time }
                )
                .putExtra(CalendarContract.Events.DESCRIPTION, classModel.description)
                .putExtra(CalendarContract.Events.ORGANIZER, classModel.studioTitle)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, classModel.studio?.address ?: "")
        }

        /**
         * Picks the lowest _ID among visible primary calendars, or the lowest visible calendar
         * when that first query has no rows. Example: visible calendars 3 and 5 with only 5
         * primary give 5, and with none primary they give 3. Returns null when nothing is visible
         * or the first query returns a null cursor.
         */
        fun findPrimaryCalendarId(context: Context): Long? {
            var cursor: Cursor?

            val calendarProjection = arrayOf(
                CalendarContract.Calendars._ID,
                CalendarContract.Calendars.CALENDAR_DISPLAY_NAME
            )

            val calendarRepetitionTotalClause =
                CalendarContract.Calendars.VISIBLE + " = 1 AND " +
                    CalendarContract.Calendars.IS_PRIMARY + " = 1"

            cursor = context.contentResolver.query(
                CalendarContract.Calendars.CONTENT_URI,
                calendarProjection,
                calendarRepetitionTotalClause,
                null,
                CalendarContract.Calendars._ID + " ASC"
            )

            // Fall back to any visible calendar when none is marked primary
            if (cursor != null) {
                if (cursor.count <= 0) {
                    cursor.close()
                    cursor = context.contentResolver.query(
                        CalendarContract.Calendars.CONTENT_URI,
                        calendarProjection,
                        CalendarContract.Calendars.VISIBLE + " = 1",
                        null,
                        CalendarContract.Calendars._ID + " ASC"
                    )
                }
            }

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // The index comes from calendarProjection[0], the _ID column, so reordering
                    // the projection changes which column is read.
                    val primaryCalendarId =
                        cursor.getString(
                            cursor.getColumnIndex(calendarProjection[0])
                        ).toLong()
                    cursor.close()
                    return primaryCalendarId
                }
                cursor.close()
            }

            return null
        }

        fun getCalendarPermissions(): Array<String> {
            return calendarPermissions
        }

        /**
         * A null context, or no visible calendar, leaves CALENDAR_ID null, and null start or end
         * times store null DTSTART or DTEND. The time zone is the device default at the moment of
         * the call.
         */
        fun buildEventValues(model: ClassModel, context: Context?): ContentValues {
            val id = context?.let { findPrimaryCalendarId(it) }

            val contentValues = ContentValues()

            contentValues.put(CalendarContract.Events.CALENDAR_ID, id)
            contentValues.put(CalendarContract.Events.DESCRIPTION, model.description)
            contentValues.put(CalendarContract.Events.EVENT_LOCATION, model.studio?.address ?: "")
            contentValues.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            contentValues.put(CalendarContract.Events.ORGANIZER, model.studioTitle)
            // Must match the title built in findExistingEventId and removeFromCalendar, because
            // those methods find the event by searching for it.
            contentValues.put(
                CalendarContract.Events.TITLE,
                context?.getString(
                    R.string.calendar_add_title,
                    model.classTitle ?: "",
                    model.studioTitle ?: model.booking?.studioName ?: ""
                )
            )
            contentValues.put(
                CalendarContract.Events.DTSTART,
                model.startTime?.let { DateUtils.parseDateTimeMinutes(it)?.time }
            )
            contentValues.put(
                CalendarContract.Events.DTEND,
                model.endTime?.let { DateUtils.parseDateTimeMinutes(it)?.time }
            )

            return contentValues
        }

        /**
         * Shows an untitled yes/no dialog: yes runs actionPositive, and no runs actionNegative,
         * which by default does nothing. With a null context no dialog appears, neither action
         * runs, and the default message is null.
         */
        fun showConfirmDialog(
            context: Context?,
            fragmentManager: FragmentManager,
            message: String? = context?.getString(R.string.add_to_calendar_dialog_message),
            actionNegative: (() -> Unit) = {},
            actionPositive: (() -> Unit)
        ) {
            context?.let {
                FragmentShowHelper.showIfNotShown(
                    DialogFactory.create(
                        title = null,
                        message = message,
                        secondaryBtn = DialogButton(
                            name = context.getString(R.string.no),
                            action = actionNegative
                        ),
                        primaryBtn = DialogButton(
                            name = context.getString(R.string.yes),
                            action = actionPositive
                        )
                    ),
                    fragmentManager,
                    null
                )
            }
        }
    }
}
