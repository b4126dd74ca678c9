/*
 * Moshi-mapped response wrapping a nullable list of studio groups and required meta.
 */
package ru.privafen.mobile.network.api.models.studios

import ru.privafen.mobile.network.api.models.classes.Meta

data class StudiosGroupsResponses(
    val data: List<StudiosGroup>? = null,
    val meta: Meta,
)
