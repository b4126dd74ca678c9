/*
 * Names the two places a search can run, each with Russian text.
 */
package ru.privafen.mobile.network.api.models.search

enum class LastSearchPlace(val value: String){
    CLASSES("Занятия"),
    STUDIOS("Места")
}
