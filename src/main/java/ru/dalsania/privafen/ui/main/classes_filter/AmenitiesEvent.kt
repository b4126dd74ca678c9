/*
 * A parcelable pair of parallel lists that holds the selected amenity titles and their ids.
 */
package ru.dalsania.privafen.ui.main.classes_filter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AmenitiesEvent(
    var titlesList: ArrayList<String>,
    var idsList: ArrayList<Int>
) : Parcelable
