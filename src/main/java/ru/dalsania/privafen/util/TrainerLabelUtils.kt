package ru.dalsania.privafen.util

import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.privafen.mobile.network.api.models.studios.TrainerType

/**
 * The title of a trainers list, by the same rule as Studio.getInstructorTypeLabel: the masters'
 * label when the first trainer is a master, the trainers' label otherwise.
 */
internal fun pickTrainerLabel(types: List<TrainerType?>): String = PrivafenApp.context.getString(
    if (types.firstOrNull() == TrainerType.MASTER)
        R.string.fragment_about_studio_instructors_type_master
    else
        R.string.fragment_about_studio_instructors_type_trainer
)
