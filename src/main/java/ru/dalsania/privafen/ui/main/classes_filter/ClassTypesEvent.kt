/*
 * A parcelable selection of class type titles and ids. Its helpers join the ids into one string
 * and can add the parent type id held in ClassesFilter.
 */
package ru.dalsania.privafen.ui.main.classes_filter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalsania.privafen.data.filter.ClassesFilter
import ru.dalsania.privafen.util.listToString

@Parcelize
data class ClassTypesEvent(
    var titlesList: ArrayList<String>,
    var idsList: ArrayList<Int>
) : Parcelable {
    fun joinIds() = idsList.listToString()

    fun getIdsWithParent(): String {
        // The ids are copied so that the parent id is never added to idsList itself.
        val ids = ArrayList(idsList)
        if (ClassesFilter.parentClassTypeId != null) {
            ids.add(ClassesFilter.parentClassTypeId!!)
        }
        return ids.listToString()
    }
}
