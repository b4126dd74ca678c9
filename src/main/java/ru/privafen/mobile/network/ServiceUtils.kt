/*
 * Parses a JSON object string and converts it into the requested class.
 */
package ru.privafen.mobile.network

import org.json.JSONObject
import ru.privafen.mobile.network.api.FmJsonConverter

internal object ServiceUtils {

    inline fun <reified T : Any> String.convertToDataClass(): T {
        // Throws if the text is not a JSON object, and the !! below throws on a null result.
        val jsonObj= JSONObject(this)
        return FmJsonConverter.convert(
            jsonObj,
            T::class.java
        )!!
    }

}
