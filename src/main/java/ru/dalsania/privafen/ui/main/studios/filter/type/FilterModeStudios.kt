/*
 * Studios mode: the loaded types are also stored, grouped by parent, in StudiosFilter.
 */
package ru.dalsania.privafen.ui.main.studios.filter.type

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
object FilterModeStudios: FilterMode(), Parcelable
