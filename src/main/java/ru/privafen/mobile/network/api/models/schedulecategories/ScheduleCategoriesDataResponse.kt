/*
 * Serializable response holding category items and class-type views, both defaulting to empty
 * lists.
 */
package ru.privafen.mobile.network.api.models.schedulecategories

import java.io.Serializable
import ru.privafen.mobile.network.api.models.classes_types.ClassType

data class ScheduleCategoriesDataResponse(
    val id: String,
    val categories: List<ScheduleCategoriesItem> = listOf(),
    val classtypeviews: List<ClassType> = listOf()

): Serializable
