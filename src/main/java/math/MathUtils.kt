package math

/**
 * Bounds for numbers of any comparable type (Int, Float...).
 */
object MathUtils {

    fun <T : Comparable<T>> atLeast(value: T, min: T): T = value.coerceAtLeast(min)

    fun <T : Comparable<T>> clampMax(value: T, max: T): T = value.coerceAtMost(max)

    fun <T : Comparable<T>> limit(value: T, max: T): T = value.coerceAtMost(max)

    fun <T : Comparable<T>> min(a: T, b: T): T = minOf(a, b)

    /**
     * Below min gives min, above max gives max.
     */
    fun <T : Comparable<T>> clamp(value: T, min: T, max: T): T = when {
        value < min -> min
        value > max -> max
        else -> value
    }

    /**
     * One column per item, at least one and at most maxColumns.
     */
    fun columnsFor(count: Int, maxColumns: Int): Int = count.coerceIn(1, maxColumns)
}
