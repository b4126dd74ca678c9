/*
 * Reads a JSON object whose nested "binding" map carries an id and wraps that id in a
 * NewCardBindingResponse, with the extraction run inside parseJsonItem so the outcome comes back
 * as an OperationResult.
 */
package com.yandex.xplat.yandex.pay

import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.JSONItemKind
import com.yandex.xplat.common.JSONParsingError
import com.yandex.xplat.common.OperationResult
import com.yandex.xplat.common.parseJsonItem
import com.yandex.xplat.common.unwrap

open class NewCardBindingResponse (
    val bindingId: String
) {
    companion object {

        fun fromJsonItem(item: JSONItem): OperationResult<NewCardBindingResponse> = parseJsonItem(item) { json ->
            val jsonObject = json.castAsMap()
            // The id is read from the nested map, not the top level: {"binding":{"id":"b1"}}
            // yields bindingId "b1".
            val binding = jsonObject.getMap("binding")
            val bindingId = getRequiredString(jsonObject, binding, "id")
            NewCardBindingResponse(bindingId)
        }

        // Reports a missing key against the enclosing item rather than the nested map.
        private fun getRequiredString(item: JSONItem, map: Map<String, JSONItem>, key: String): String {
            // A key that is absent, or that unwrap turns into null, raises missingValue with the
            // expected kind STRING.
            val value = unwrap(map[key]) ?: throw JSONParsingError.missingValue(item, key, JSONItemKind.STRING)
            return value.castAsStringItem().value()
        }
    }
}
