/*
 * Holds one course filter entry and builds its diff key from id and name, and its filter key from
 * id alone.
 */
package ru.dalsania.privafen.ui.main.courses.filter

import ru.dalsania.privafen.data.filter.FilterState

data class CoursesFilterState(
    private val id: Int,
    val name: String,
    val data: CoursesFilterStateData
) : FilterState() {

    override val diffId: String get() = "$id,$name"
    override val filterId: String get() = id.toString()
}
