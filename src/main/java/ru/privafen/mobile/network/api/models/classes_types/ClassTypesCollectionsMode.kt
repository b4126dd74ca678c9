/*
 * A closed set of two modes, each carrying its fixed string value.
 */
package ru.privafen.mobile.network.api.models.classes_types

sealed class ClassTypesCollectionsMode(val value: String) {
    object Fast : ClassTypesCollectionsMode("fast")
    object New : ClassTypesCollectionsMode("new")
}
