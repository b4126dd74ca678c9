/*
 * Exposes the fragment's grouped-by-class paging as a function value. Both invoke and
 * loadMoreScheduleGroups pass the id, studio and callback unchanged to the fragment.
 */
package ru.dalsania.privafen.ui.main.classes

import ru.privafen.mobile.network.api.models.studios.Studio

internal class LoadMoreScheduleGroupsAction(
    private val fragment: ClassesFragment,
) : (String?, Studio, Function2<*, *, *>) -> Unit {

    override fun invoke(id: String?, studio: Studio, callback: Function2<*, *, *>) {
        loadMoreScheduleGroups(id, studio, callback)
    }

    fun loadMoreScheduleGroups(id: String?, studio: Studio, callback: Function2<*, *, *>) {
        fragment.loadMoreScheduleGroupedByClass(id, studio, callback)
    }
}
