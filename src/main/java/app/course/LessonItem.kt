/*
 * Data for one lesson, a Diffable keyed by its numeric id.
 */
package app.course

import ru.privafen.mobile.network.api.models.Diffable

data class LessonItem(
    val id: Int,
    val title: String,
    val previewImage: String?,
    val description: String?,
    val videoUrl: String?,
    val duration: String?,
    val number: Int,
    val locked: Boolean,
    val isLastViewed: Boolean
) : Diffable<Int> {

    /**
     * Only the id counts here, so other fields may differ under one id.
     */
    override val diffId: Int
        get() = id
}
