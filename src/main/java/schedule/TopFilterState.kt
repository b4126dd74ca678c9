package schedule

/**
 * Sealed, so a when over these subclasses can be exhaustive without an else branch.
 */
sealed class TopFilterState {

    /**
     * Filter by amenities
     */
    class AmenityFilter(
        val shower: Boolean,
        val towel: Boolean,
        val parking: Boolean,
        val fourteensAllowed: Boolean,
        val sixteensAllowed: Boolean,
        val noShoesRequired: Boolean,
        val water: Boolean,
        val dogFriendly: Boolean
    ) : TopFilterState()

    /**
     * Filter by class type
     */
    class ClassTypeFilter(val classTypeId: Int) : TopFilterState()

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
     * Filter by studio
     */
    class StudioFilter(val studioId: Int) : TopFilterState()
}
