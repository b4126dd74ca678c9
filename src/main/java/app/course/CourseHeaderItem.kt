/*
 * Course header data, a Diffable keyed by its preview image URL.
 */
package app.course

import ru.privafen.mobile.network.api.models.Diffable

data class CourseHeaderItem(
    val videoUrl: String,
    val previewImageUrl: String,
    val title: String,
    val description: String,
    val isFavorite: Boolean,
    val accessDate: String?,
    val courseId: Int,
    val favoriteCount: Int
) : Diffable<String> {

    /**
     * Headers with equal preview URLs share an id.
     */
    override val diffId: String
        get() = previewImageUrl
}
