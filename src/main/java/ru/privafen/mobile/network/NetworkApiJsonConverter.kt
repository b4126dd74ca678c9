/*
 * Flattens a JSON:API response into plain JSON text. convert reads the top-level "data", which may
 * be one object or an array, and passes each item together with the "included" array to
 * mapDataItem. mapDataItem merges an item's attributes with its id and swaps relationship
 * references for the matching included items, recursing into them. The top-level "included" and
 * "links" are dropped only after every item has been resolved, because resolution reads them.
 */
package ru.privafen.mobile.network

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

internal object NetworkApiJsonConverter {

    // Flattens a JSON:API item: merges "attributes" with "id" and resolves relationships from "included"
    // An included item is resolved without itself, so items that link back to each other end there.
    private fun mapDataItem(jsonObject: JsonObject, included: JsonArray?): JsonObject {
        // Items without "attributes" come back untouched, so their relationships stay as bare
        // references.
        if (!jsonObject.containsKey("attributes")) {
            return jsonObject
        }
        val mapJsonObject: MutableMap<String, JsonElement> = jsonObject["attributes"]!!
            .jsonObject
            .toMutableMap()
        // An "id" inside attributes wins over the item's own id.
        if (!mapJsonObject.containsKey("id")) {
            jsonObject["id"]?.let {
                mapJsonObject["id"] = it
            }
        }

        // Only attributes, id and resolved relationships are kept, so the item's "type" and any
        // other top-level fields are dropped.
        val relationship = if (jsonObject.containsKey("relationships")) jsonObject.getValue("relationships")
            .jsonObject else null
        relationship?.forEach {
            val relationshipObject = it.value.jsonObject
            var data: JsonArray? = null
            var dataJsonObj: JsonObject? = null
            // "data" is either a list (to-many) or a single object (to-one); jsonArray throws for
            // an object, so the catch reads it as one. A null or missing "data" resolves nothing.
            try {
                data = relationshipObject.getValue("data").jsonArray
            } catch (e: Exception) {
                dataJsonObj = relationshipObject["data"] as? JsonObject
            }
            dataJsonObj?.let { dataObj ->
                included?.let { includedArray ->
                    for (includedItem in includedArray) {
                        // Both id and type must match. They are compared as JSON elements, so a
                        // quoted "1" does not match a numeric 1.
                        if (includedItem.jsonObject["id"] == dataObj["id"] && includedItem.jsonObject["type"] == dataObj["type"]) {
                            // The result replaces any attribute with the same name. If several
                            // included items match, the last one wins, and with no match the key
                            // is not added.
                            mapJsonObject[it.key] = JsonObject(mapDataItem(includedItem.jsonObject, JsonArray(includedArray - includedItem)))

                        }
                    }
                }
            }
            data?.let { references ->
                val list = mutableListOf<JsonElement>()
                references.forEach { reference ->
                    included?.let { includedArray ->
                        for (includedItem in includedArray) {
                            if ((includedItem.jsonObject["id"] == reference.jsonObject["id"]) && (includedItem.jsonObject["type"] ==
                                    reference.jsonObject["type"])
                            ) {
                                list.add(
                                    JsonObject(mapDataItem(includedItem.jsonObject, JsonArray(includedArray - includedItem)))
                                )
                            }
                        }

                    }
                }
                // Always set, even when empty. References with no included match are dropped, so
                // references [a, b] with only a included give [resolved a].
                mapJsonObject[it.key] = JsonArray(list)
            }
        }

        return JsonObject(mapJsonObject.toMap())
    }

    /**
     * Needs a "data" key holding an object or an array: a missing key or a null value makes
     * getValue or jsonObject throw.
     */
    fun convert(jsonObject: JsonObject): String {
        val mapJsonObject: MutableMap<String, JsonElement> = jsonObject.toMutableMap()

        var data: JsonArray? = null
        var dataJsonObj: JsonObject? = null
        try {
            data = mapJsonObject.getValue("data").jsonArray
        } catch (e: Exception) {
            dataJsonObj = mapJsonObject.getValue("data").jsonObject
        }
        val included = if (mapJsonObject.containsKey("included")) mapJsonObject.getValue("included")
            .jsonArray else null
        // A single item's fields are merged into the top level and may overwrite keys such as
        // "meta"; "data" itself is then removed.
        dataJsonObj?.let { dataObj ->
            mapDataItem(dataObj, included).forEach {
                mapJsonObject[it.key] = it.value
            }
            mapJsonObject.remove("data")
        }
        // A list keeps its place under "data", with each element resolved.
        data?.let { dataArray ->
            val resultJsonArray = mutableListOf<JsonElement>()
            dataArray.forEach {
                resultJsonArray.add(
                    mapDataItem(it.jsonObject, included)
                )
            }
            mapJsonObject["data"] = JsonArray(resultJsonArray)

        }

        mapJsonObject.remove("included")
        mapJsonObject.remove("links")
        return JsonObject(mapJsonObject).toString()
    }

}
