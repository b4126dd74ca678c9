/*
 * Holds an optional id and date string, both null unless given.
 */
package ru.privafen.mobile.network.api.models.entities

data class StudioMayorShowedPopupEntity(
    val id: Int? = null,
    val date: String? = null
)
