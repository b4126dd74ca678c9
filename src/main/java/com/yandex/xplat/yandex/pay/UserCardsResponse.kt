/*
 * Builds a card-list response from JSON: the shared BaseResponse status and code are read first,
 * then the cards under data.cards are parsed one by one and carried with them.
 */
package com.yandex.xplat.yandex.pay

import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.ListUtils
import com.yandex.xplat.common.OperationResult
import com.yandex.xplat.common.parseJsonItem

class UserCardsResponse(status: String, code: Int, val cards: List<UserCard>): BaseResponse(status, code) {
    companion object {
        private fun parseCards(list: List<JSONItem>): List<UserCard> {
            // Each card's parse result is unwrapped with getValue, so the list holds plain
            // UserCard values.
            return ListUtils.mapItems(list) { item ->
                return@mapItems UserCard.fromJSONItem(item).getValue()
            }
        }

        // The base status is parsed first; the card list under "data" only on success.
        fun fromJSONItem(json: JSONItem): OperationResult<UserCardsResponse> {
            return BaseResponse.parseItem(json).flatMap { base ->
                parseJsonItem(json) { item ->
                    val obj = item.asObject().get("data").asObject()

                    // The cards array sits inside the data object, not at the top level.
                    val cards = parseCards(obj.getArray("cards"))

                    return@parseJsonItem UserCardsResponse(base.status, base.code, cards)
                }
            }
        }
    }
}
