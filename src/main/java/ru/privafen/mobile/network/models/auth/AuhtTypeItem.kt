/*
 * Describes one auth type; AuhtTypeDataResponse matches its code exactly against fixed strings.
 */
package ru.privafen.mobile.network.models.auth

data class AuhtTypeItem(
    val id: Int,
    val code: String,
    val title: String
)
