/*
 * A home block carrying discounted class types, identified for diffing by id plus type.
 */
package ru.privafen.mobile.network.api.models.home.blocks.mapper

import ru.privafen.mobile.network.api.models.Diffable
import ru.privafen.mobile.network.api.models.classes_types.ClassType

data class HomeBlockClassTypeDiscountSelection(
    val id: String,
    val type: String,
    val classTypes: List<ClassType> = emptyList()
) : Diffable<String> {
    override val diffId: String
        get() = id + type
}
