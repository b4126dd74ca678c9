/*
 * Course summary data, a Diffable whose id never varies.
 */
package app.course

import ru.privafen.mobile.network.api.models.Diffable

data class CourseAboutItem(
    val lessonCount: Int,
    val totalTime: String,
    val difficulty: String,
    val difficultyInt: Int,
    val intensivity: Int,
    val inventory: String,
    val payedData: String?
) : Diffable<String> {

    /**
     * Same value for every instance, whatever its fields.
     */
    override val diffId: String
        get() = "course-about"
}
