/*
 * Base for filter items that expose a nullable name and an integer id.
 */
package ru.privafen.mobile.network.api.models

abstract class BaseFilterData {

    abstract val name: String?
    abstract fun id(): Int

}
