/*
 * Gives the whole percent a price fell; for example, 200 to 150 gives 25.
 */
package app.ui.common

fun calculatePercentDrop(oldPrice: Double, newPrice: Double?): Int {
    return if (oldPrice == newPrice || newPrice == null) 0
    else ((oldPrice - newPrice) / oldPrice * 100).toInt()
}
