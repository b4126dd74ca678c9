/*
 * Reads claims from a JWT. parseJwt decodes the payload segment into a JSONObject, and the getters
 * read single claims from it as strings, returning null when a claim is absent. getMsisdn combines
 * both and throws when the sub claim cannot be read.
 */
package ru.telvolin.sso.utils

import android.util.Base64
import org.json.JSONObject
import ru.telvolin.sso.account.AccountModule
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory

internal fun JSONObject.getProfileDescription() = getStringValue(this, "profile:description")?.trim()
internal fun JSONObject.getSub() = getStringValue(this, "sub")
internal fun JSONObject.getProfilePicture() = getStringValue(this, "profile:picture")
internal fun JSONObject.getType() = getStringValue(this, "type")
internal fun JSONObject.getMnpOperator() = getStringValue(this, "profile:mnp:operator")
internal fun JSONObject.getTokenName() = getStringValue(this, "tokenName")?.trim()
internal fun JSONObject.getGloballyUniqueIdentifier() = getStringValue(this, "globallyUniqueIdentifier")
internal fun JSONObject.getRealm() = getStringValue(this, "realm")
internal fun JSONObject.getIat() = getStringValue(this, "iat")

/**
 * Every value goes through toString, so a numeric claim such as iat comes back as text. A missing
 * key makes get throw, and that is turned into null.
 */
private fun getStringValue(json: JSONObject, key: String): String? {
    return try {
        json.get(key).toString()
    } catch (e: Exception) {
        null
    }
}

internal fun getMsisdn(token: String): String {
    val json = parseJwt(token)
    return json?.let { getStringValue(json, "sub") }
        ?: error("failed to get msisdn for $token")
}

private val jsonObjectRegex = Regex("(\\{.+\\})")

internal fun parseJwt(jwt: String): JSONObject? {
    return try {
        // A token with no dot has no second segment, so null is returned without decoding.
        var body = jwt.split(".").getOrNull(1)
        if (body != null) {
            body = String(Base64.decode(body, Base64.URL_SAFE))
            // Joined objects such as {"a":1}{"b":2} become one object, and the greedy regex then
            // takes the text from the first opening brace to the last closing brace.
            return body.replace("}{", ",").let { bodyJson ->
                val json = jsonObjectRegex.find(bodyJson)
                json?.groups?.get(1)?.value?.let { JSONObject(it) }
            }
        } else null
    } catch (ex: Exception) {
        AccountModule.getLogger()?.log(SSOLog.Error("JWT Error", SSOLogCategory.SYSTEM, ex))
        null
    }
}
