/*
 * Gives mapper subclasses a convert shortcut that delegates parsing to FmJsonConverter.
 */
package ru.privafen.mobile.network.api

import org.json.JSONObject

abstract class ResponseMapperBase {
    fun <T> convert(jsonObject: JSONObject, objectType: Class<T>): T? {
        return FmJsonConverter.convert(jsonObject, objectType)
    }
}
