/*
 * Wraps the list of popup entries found under a JSON "data" key.
 */
package ru.privafen.mobile.network.api.models.popup

data class PopupResponse(
    val data: List<PopupItemData>
)
