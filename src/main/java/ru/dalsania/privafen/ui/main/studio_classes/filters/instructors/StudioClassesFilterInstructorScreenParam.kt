/*
 * The Parcelable argument for the trainer filter screen: the trainers to list, whether to add a
 * no-trainer row, and the studio title and id used for analytics.
 */
package ru.dalsania.privafen.ui.main.studio_classes.filters.instructors

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.privafen.mobile.network.api.models.studios.Trainer

@Parcelize
data class StudioClassesFilterInstructorScreenParam(
    val trainers: List<Trainer?>,
    val title: String,
    val hasClassesWithoutTrainer: Boolean,
    val studioTitle: String,
    val studioId: Int,
) : Parcelable
