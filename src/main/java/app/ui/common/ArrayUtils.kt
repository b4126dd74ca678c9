/*
 * Reports whether at least atLeast entries of the array are true.
 */
package app.ui.common

fun hasAtLeastTrue(array: Array<Boolean>, atLeast: Int): Boolean = array.mapNotNull { value ->
    if (value) value
    else null
}.size >= atLeast
