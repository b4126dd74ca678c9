/*
 * Wraps the list of cards found under the JSON key data.
 */
package ru.privafen.mobile.network.api.models.home.cards

import java.io.Serializable

data class HomeCardsResponse(
    val data: List<HomeCardsData>
) : Serializable
