/*
 * Filter entry keyed by id, with diffId pairing id and name, e.g. "5,Yoga".
 */
package ru.dalsania.privafen.data.filter

data class StudiosFilterState(
    val id: Int,
    val name: String,
    val data: StudiosFilterStateData
) : FilterState() {
    override val filterId: String
        get() = id.toString()

    override val diffId: String
        get() = "$id,$name"
}
