/*
 * Common base for diffable, serializable filter states that each expose a string filterId.
 */
package ru.dalsania.privafen.data.filter

import ru.privafen.mobile.network.api.models.Diffable
import java.io.Serializable

abstract class FilterState : Diffable<String>, Serializable {

    abstract val filterId: String
}
