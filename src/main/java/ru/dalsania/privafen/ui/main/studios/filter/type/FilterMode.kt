/*
 * Sealed parcelable type selecting which filter the type screens act on.
 */
package ru.dalsania.privafen.ui.main.studios.filter.type

import android.os.Parcelable

sealed class FilterMode : Parcelable
