/*
 * Courses mode: the class types request is sent with coursesOnly set to 1.
 */
package ru.dalsania.privafen.ui.main.studios.filter.type

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
object FilterModeCourses : FilterMode(), Parcelable
