/*
 * Pairs an optional group heading with the class types it contains.
 */
package ru.privafen.mobile.network.api.models.classes_types

data class GroupClassType(
    val title: String?,
    val groupList: List<ClassType>
)
