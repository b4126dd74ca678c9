/*
 * Classes mode: the request is scoped by ClassesFilter's selected category.
 */
package ru.dalsania.privafen.ui.main.studios.filter.type

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
object FilterModeClasses : FilterMode(), Parcelable
