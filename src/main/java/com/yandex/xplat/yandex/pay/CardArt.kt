/*
 * Builds a map from each picture key to the uri of its object from a JSON object.
 */
package com.yandex.xplat.yandex.pay

import com.yandex.xplat.common.JsonObject
import com.yandex.xplat.common.forEachEntry
import com.yandex.xplat.common.putEntry

class CardArt(
    val pictures: Map<String, String>
) {
    companion object {
        fun fromJSONItem(item: JsonObject): CardArt {
            val map = mutableMapOf<String, String>()
            item.asMap().forEachEntry { value, key ->
                val obj = value.tryCastToObject()!!
                val uri = obj.tryGetString("uri")!!
                map.putEntry(key, uri)
            }
            return CardArt(map)
        }
    }
}
