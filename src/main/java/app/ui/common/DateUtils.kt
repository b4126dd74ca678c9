/*
 * Parses and formats date strings for the app, always through SimpleDateFormat with a fixed
 * Russian locale, so month names come out in Russian. The parsers build on parseDateWithFormat and
 * throw on bad input. The string-to-string helpers go through reformatDate, which turns any
 * failure into an empty string. Server timestamps use "yyyy-MM-dd HH:mm:ss". Only
 * parseServerDateTime, and callers passing isUtc3 = true, read them as Moscow time; the rest use
 * the device time zone.
 */
package app.ui.common

import java.text.SimpleDateFormat
import java.time.Month
import java.time.format.TextStyle
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.joda.time.LocalDate

object DateUtils {
    private val locale = Locale("ru", "RU")

    fun millisToMinutes(ms: Long): Int {
        return TimeUnit.MILLISECONDS.toMinutes(ms).toInt()
    }

    fun parseDateWithFormat(date: String, format: String, lenient: Boolean? = null, isUtc3: Boolean = false): Date {
        // A new formatter is built on each call. When lenient is null the formatter keeps its
        // default. sdf.parse throws ParseException on text that does not match the format.
        val sdf = SimpleDateFormat(format, locale)
        if (isUtc3) sdf.timeZone = TimeZone.getTimeZone("Europe/Moscow")
        if (lenient != null) sdf.isLenient = lenient

        return requireNotNull(sdf.parse(date))
    }

    fun parseServerDateTime(date: String): Date {
        return parseDateWithFormat(date, "yyyy-MM-dd HH:mm:ss", isUtc3 = true)
    }

    fun parseDateTimeMinutes(date: String): Date {
        return parseDateWithFormat(date, "yyyy-MM-dd HH:mm", isUtc3 = false)
    }

    fun parseDate(date: String): Date {
        return parseDateWithFormat(date, "yyyy-MM-dd", isUtc3 = false)
    }

    fun parseDateTime(date: String, isUtc3: Boolean = false): Date {
        return parseDateWithFormat(date, "yyyy-MM-dd HH:mm:ss", isUtc3 = isUtc3)
    }

    fun toDoubleZeroString(number: Int): String {
        // Only zero is padded: 0 gives "00", while 5 gives "5".
        return number.takeIf { it != 0 }?.toString() ?: "00"
    }

    fun formatDate(date: Date): String {
        return formatDateWith(date, "dd.MM.yyyy")
    }

    fun formatIsoDate(date: Date): String {
        return formatDateWith(date, "yyyy-MM-dd")
    }

    /**
     * Example: 135 minutes gives 2 hours and 15 minutes.
     */
    fun splitMinutes(minutes: Int): Pair<Int, Int> {
        val min = minutes % 60
        val hours = (minutes - min) / 60

        return hours to min
    }

    /**
     * Both from and to are minutes since midnight; timeOfDay true applies from, false applies to.
     * For example, from = 570 gives 09:30:00 on that day, and seconds stay zero because parseDate
     * reads only the day.
     */
    fun setTimeOfDay(date: String, timeOfDay: Boolean, from: Int, to: Int): String {
        val parsedDate = parseDate(date)
        if (timeOfDay) {
            val start = splitMinutes(from)
            parsedDate.hours = start.first
            parsedDate.minutes = start.second
        } else {
            val end = splitMinutes(to)
            parsedDate.hours = end.first
            parsedDate.minutes = end.second
        }

        return formatDateWith(parsedDate, "yyyy-MM-dd HH:mm:ss")
    }

    fun reformatDate(date: String, fromFormat: String, toFormat: String): String {
        // Any failure, including an empty or null-substituted input, returns "" instead of
        // throwing, so callers must treat "" as unparsable.
        return try {
            SimpleDateFormat(toFormat, locale).format(SimpleDateFormat(fromFormat, locale).parse(date)!!)
        } catch (e: Exception) {
            ""
        }
    }

    fun formatDateWith(date: Date, format: String): String {
        val sdf = SimpleDateFormat(format, locale)

        return sdf.format(date)
    }

    fun formatShortDate(date: String?): String {
        return reformatDate(date ?: "", "yyyy-MM-dd", "dd.MM.yy")
    }

    fun formatDotDate(date: String?): String {
        return reformatDate(date ?: "", "yyyy-MM-dd", "dd.MM.yyyy")
    }

    fun formatServerDateTime(date: String?, format: String): String {
        return reformatDate(date ?: "", "yyyy-MM-dd HH:mm:ss", format)
    }

    /**
     * Each end is reformatted on its own, so one bad end leaves that side empty, for example " -
     * 18:30".
     */
    fun formatTimeRange(startTime: String?, endTime: String?): String {
        return "${
            reformatDate(startTime ?: "", "yyyy-MM-dd HH:mm:ss", "HH:mm")
        } - ${reformatDate(endTime ?: "", "yyyy-MM-dd HH:mm:ss", "HH:mm")}"
    }

    fun formatDateTimeRange(startTime: String?, endTime: String?): String {
        return "${
            reformatDate(startTime ?: "", "yyyy-MM-dd HH:mm:ss", "dd MMMM, HH:mm")
        } - ${reformatDate(endTime ?: "", "yyyy-MM-dd HH:mm:ss", "HH:mm")}"
    }

    fun formatDayAndMonth(serverDateSS: String): String {
        return reformatDate(serverDateSS, "yyyy-MM-dd HH:mm:ss", "d MMMM")
    }

    fun formatDateAfterMonths(months: Int): String {
        val cal = Calendar.getInstance()
        // Calendar.add clamps to the last day of the target month, so the 31st plus one month
        // lands on the last day of a shorter month.
        cal.add(Calendar.MONTH, months)
        return formatDate(cal.time)
    }

    /**
     * A null date counts from now. The result keeps only the day, in dd.MM.yyyy.
     */
    fun addMonths(date: String?, months: Int): String {
        val parsedDate = date?.let { parseDateTime(it) }
        val cal = Calendar.getInstance()
        if (parsedDate != null) cal.time = parsedDate
        cal.add(Calendar.MONTH, months)
        return formatDate(cal.time)
    }

    /**
     * 7 gives "07" and 12 stays "12".
     */
    fun padTwoDigits(value: Int): String {
        return if (value < 10) "0$value" else "$value"
    }

    fun getTodayIsoDate(): String {
        val today = LocalDate()
        return today.toString("yyyy-MM-dd")
    }

    /**
     * The year read from the string is compared with the current year; an unparsable date gives
     * false because "" does not convert to an Int.
     */
    fun isCurrentYear(date: String, fromFormat: String = "yyyy-MM-dd HH:mm:ss"): Boolean {
        val inputYear = reformatDate(date, fromFormat, "yyyy").toIntOrNull()
        val current = LocalDate().year

        return inputYear != null && inputYear == current
    }

    fun getCurrentMonthName(): String {
        val currentDate = java.time.LocalDate.now()
        val currentMonth =
            Month.from(currentDate).getDisplayName(TextStyle.FULL_STANDALONE, locale)
        return currentMonth
    }

    /**
     * Returns the month number from 1 to 12, or null when the date cannot be parsed.
     */
    fun parseMonth(date: String): Int? {
        val reformattedDate = reformatDate(date, "yyyy-MM-dd HH:mm:ss", "M")
        return reformattedDate.toIntOrNull()
    }

    fun addDaysToMillis(date: String, days: Long): Long {
        val dateInMillis = toMillis(date)
        return dateInMillis + TimeUnit.DAYS.toMillis(days)
    }

    /**
     * The string is read in the device time zone because isUtc3 defaults to false.
     */
    fun toMillis(serverTime: String): Long {
        val date = parseDateTime(serverTime)
        val calendar = Calendar.getInstance()
        calendar.time = date

        return calendar.timeInMillis
    }

    fun getLocale() = locale

    /**
     * Compares calendar days in the device time zone by their formatted day strings, so the time
     * of day is ignored.
     */
    fun isSameDay(dateOne: Date, dateTwo: Date): Boolean {
        return formatIsoDate(dateOne) == formatIsoDate(dateTwo)
    }

    fun isMoreThanHalfDayAway(date: Date): Boolean {
        // Twelve hours is 43,200,000 ms. A past date gives a negative difference and so returns
        // false.
        val millisInHalfDay = 12 * 60 * 60 * 1000
        val now = System.currentTimeMillis()
        return date.time - now >= millisInHalfDay
    }
}
