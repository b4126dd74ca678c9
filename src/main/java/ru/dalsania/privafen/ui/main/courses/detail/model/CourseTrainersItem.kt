package ru.dalsania.privafen.ui.main.courses.detail.model

import ru.privafen.mobile.network.api.models.Diffable
import ru.privafen.mobile.network.api.models.course.TrainerModel

/**
 * The trainers row of a course's detail list.
 */
data class CourseTrainersItem(
    val trainers: List<TrainerModel>
) : Diffable<String> {

    override val diffId: String
        get() = "course-trainers"
}
