package schedule

/**
 * Sealed, so a when over these subclasses can be exhaustive without an else branch.
 */
sealed class TopFilterState {

    /**
     * Filter for weekday intervals
     */
    class WeekdayFilter(
        val sunday: Boolean,
        val monday: Boolean,
        val tuesday: Boolean,
        val wednesday: Boolean,
        val thursday: Boolean,
        val friday: Boolean,
        val saturday: Boolean,
        val holiday: Boolean
    ) : TopFilterState()

    /**
     * Filter for day of week
     */
    class DayFilter(val day: Int) : TopFilterState()

    /**
     * Filter for interval with range
     */
    class RangeFilter(val start: Int?, val end: Int?) : TopFilterState()

    /**
     * Time range filter with start and end minutes
     */
    class TimeRangeFilter(
        val startValue: Int?,
        val endValue: Int?
    ) : TopFilterState() {
        // Missing bounds default to the whole day (0 .. 1439)
        private val startMinute: Int = if (startValue == null) 0 else startValue / 60
        /**
         * Integer division truncates: an endValue of 3599 gives 59 and 3600 gives 60.
         */
        private val endMinute: Int = if (endValue == null) 1439 else endValue / 60

        fun getStartMinute(): Int {
            return startMinute
        }

        fun getEndMinute(): Int= endMinute
    }

    /**
     * Minute filter
     */
    class MinuteFilter(val minute: Int) : TopFilterState()
}
