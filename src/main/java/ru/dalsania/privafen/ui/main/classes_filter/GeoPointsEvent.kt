/*
 * A parcelable selection of geo point titles and ids; clear empties both parallel lists in place.
 */
package ru.dalsania.privafen.ui.main.classes_filter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GeoPointsEvent(
    var titlesList: ArrayList<String>,
    var idsList: ArrayList<Int>
) : Parcelable {
    fun clear() {
        titlesList.clear()
        idsList.clear()
    }
}
