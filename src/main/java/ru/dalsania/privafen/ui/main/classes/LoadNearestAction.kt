/*
 * Exposes the fragment's nearest-schedule loading as a function value. Both invoke and loadNearest
 * pass the name, time and untyped callback unchanged to loadNearestSchedules.
 */
package ru.dalsania.privafen.ui.main.classes

import kotlin.jvm.functions.Function3

internal class LoadNearestAction(
    private val fragment: ClassesFragment,
) : (String?, Long, Function3<*, *, *, *>) -> Unit {

    override fun invoke(name: String?, time: Long, callback: Function3<*, *, *, *>) {
        loadNearest(name, time, callback)
    }

    fun loadNearest(name: String?, time: Long, callback: Function3<*, *, *, *>) {
        fragment.loadNearestSchedules(name, time, callback)
    }
}
