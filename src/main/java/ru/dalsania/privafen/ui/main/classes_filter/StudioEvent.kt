/*
 * A parcelable studio selection that holds parallel title and id lists; its ids are joined with
 * listToString.
 */
package ru.dalsania.privafen.ui.main.classes_filter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalsania.privafen.util.listToString

@Parcelize
data class StudioEvent(
    var titlesList: ArrayList<String>,
    var idsList: ArrayList<Int>
) : Parcelable {
    fun joinIds() = idsList.listToString()
}
