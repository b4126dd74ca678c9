/*
 * Wraps a list of class-type groups under a single data field.
 */
package ru.privafen.mobile.network.api.models.classes_types

data class GroupByParent(
    val data: List<GroupClassType>
)
