/*
 * Parses a date string into a Calendar and shifts it by the default zone's raw offset.
 */
package util2

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

abstract class CalendarDateUtils {
    companion object {
        fun parseDate(pattern: String, dateValue: String): Calendar {
            val c = Calendar.getInstance()
            val sdf = SimpleDateFormat(pattern, Locale.getDefault())
            val d = sdf.parse(dateValue)
            c.time=d!!
            // Shift by the default zone's raw offset in whole hours
            c.add(Calendar.HOUR, TimeZone.getDefault().rawOffset / (60*60*1000))
            return c
        }
    }
}
