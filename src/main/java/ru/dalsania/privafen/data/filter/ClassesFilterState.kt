/*
 * Filter state whose filterId is the id, while diffId adds the name, e.g. "5,Yoga".
 */
package ru.dalsania.privafen.data.filter

data class ClassesFilterState(
    val id: Int,
    val name: String,
    val data: ClassesFilterStateData
) : FilterState() {
    override val filterId: String
        get() = id.toString()

    override val diffId: String
        get() = "$id,$name"
}
