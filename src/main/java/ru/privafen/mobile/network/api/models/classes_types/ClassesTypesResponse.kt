/*
 * Pairs parsed class types with an optional, mutable city id that defaults to null.
 */
package ru.privafen.mobile.network.api.models.classes_types

data class ClassesTypesResponse(
    val data: List<ClassType>,
    var cityId: Int? = null
)
