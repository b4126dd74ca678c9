/*
 * Decodes one card object into a UserCard. id, uid, last4, issuer_bank, bin, card_network,
 * allowed_auth_methods and the card_art object are all required, and only "pictures" inside
 * card_art may be missing. Any exception thrown in the decoding lambda comes back through
 * parseJsonItem's OperationResult.
 */
package com.yandex.xplat.yandex.pay

import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.JsonObject
import com.yandex.xplat.common.ListParser
import com.yandex.xplat.common.OperationResult
import com.yandex.xplat.common.parseJsonItem
import com.yandex.xplat.common.unwrap
import java.util.LinkedHashMap

open class UserCard(
    val id: String,
    val allowedAuthMethods: List<AuthMethods>,
    val issuerBank: String,
    val uid: Int,
    val cardNetwork: CardNetworks,
    val last4Digits: String,
    val cardArt: CardArt,
    val bin: String
) {

    companion object {

        fun fromJSONItem(json: JSONItem): OperationResult<UserCard> = parseJsonItem(json) { decodedJson ->
            val card = decodedJson.castAsMap()
            val id = card.getString("id")
            val uid = card.getInt("uid")
            val last4Digit = card.getString("last4")

            val cardNetwork = parseCardNetworks(card)
            val cardArt = parseCardArt(card)
            val issuerBank = card.getString("issuer_bank")

            // Each array element must be a string item: tryCastAsStringItem yields null for any
            // other kind, and the !! then throws, failing the whole card.
            val allowedAuthMethods = ListParser.mapItems(card.getItem("allowed_auth_methods").castAsArray().asList()) { jsonItem -> AuthMethodsParser.parse(jsonItem.tryCastAsStringItem()!!.value()) }
            val bin = card.getString("bin")
            UserCard(
                id = id,
                allowedAuthMethods = allowedAuthMethods,
                issuerBank = issuerBank,
                uid = uid,
                cardNetwork = cardNetwork,
                last4Digits = last4Digit,
                cardArt = cardArt,
                bin = bin
            )
        }

        private fun parseCardArt(json: JsonObject): CardArt {
            // card_art itself must exist and be a map, but "pictures" is optional, so
            // {"card_art":{}} produces a CardArt over an empty LinkedHashMap.
            val cardArt = unwrap(json.getItem("card_art").castAsMap().tryGetItem("pictures"))
            return cardArt?.let {
                CardArt.parse(it.castAsMap())
            } ?: CardArt(LinkedHashMap())
        }

        private fun parseCardNetworks(json: JsonObject): CardNetworks {
            // An unrecognised network makes the parser return null, and the !! then fails the
            // whole card. This differs from PayCheckoutResponse, where an unknown network simply
            // becomes null.
            return CardNetworkParser.parse(json.getString("card_network"))!!
        }
    }
}
