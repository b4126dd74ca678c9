/*
 * Lets Moshi read and write org.json JSONObject fields. Reading wraps the parsed value only when
 * it is an object, and writing emits the object's serialized text as raw JSON.
 */
package ru.privafen.mobile.network.api

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject

object JSONObjectAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): JSONObject? {
        // Arrays, strings, numbers and JSON null give null here rather than an error.
        val map = reader.readJsonValue() as? Map<*, *> ?: return null
        return try {
            JSONObject(map)
        } catch (e: JSONException) {
            null
        }
    }

    @ToJson
    fun toJson(writer: JsonWriter, value: JSONObject?) {
        // A null value writes nothing.
        if (value != null) {
            val buffer: Buffer = Buffer().writeUtf8(value.toString())
            writer.value(buffer)
        }
    }
}
