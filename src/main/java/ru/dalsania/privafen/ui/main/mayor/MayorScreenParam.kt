/*
 * Parcelable arguments for the mayor sheet. Leaving isOpenFromStudio at its false default selects
 * the visibility-choice path.
 */
package ru.dalsania.privafen.ui.main.mayor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.privafen.mobile.network.api.models.studio.MayorModel
import ru.privafen.mobile.network.api.models.studios.Studio

@Parcelize
data class MayorScreenParam(
        val studio: Studio,
        val mayor: MayorModel,
        val isOpenFromStudio: Boolean = false
) : Parcelable
