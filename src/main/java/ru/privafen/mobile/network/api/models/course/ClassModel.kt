/*
 * Pairs an id and a type string with the ClassType that holds its attributes.
 */
package ru.privafen.mobile.network.api.models.course

import ru.privafen.mobile.network.api.models.classes_types.ClassType

data class ClassModel(
    val id: Long,
    val type: String,
    val attributes: ClassType
)
