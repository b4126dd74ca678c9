/*
 * Serializable filter item adding a selected flag with getIsSelected and setIsSelected as JVM
 * accessors.
 */
package ru.privafen.mobile.network.api.models

import java.io.Serializable

abstract class SelectableModel : BaseFilterData(), Serializable {

    @get:JvmName("getIsSelected")
    @set:JvmName("setIsSelected")
    var isSelected: Boolean = false

}
