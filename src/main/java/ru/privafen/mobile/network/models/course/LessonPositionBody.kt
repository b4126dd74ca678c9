/*
 * Serializable body pairing a lesson id with a position in seconds, under hyphenated JSON keys.
 */
package ru.privafen.mobile.network.models.course

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LessonPositionBody(
    @SerialName("lesson-id") val lessonId: Int = 0,
    @SerialName("position-in-seconds") val positionInSeconds: Long = 0L,
)
