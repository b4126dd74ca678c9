package ru.telvolin.sso.data.model

import android.util.Base64
import android.util.Log
import org.json.JSONObject

// Decodes the payload (second part) of a JWT; returns null if it is missing or can't be parsed.
fun decodePayload(jwt: String): JSONObject? {
    return try {
        val payload = jwt.split('.').getOrNull(1) ?: return null
        // A bad Base64, UTF-8 or JSON payload throws and is caught below, giving null.
        val decoded = Base64.decode(payload, Base64.URL_SAFE)
        val payloadStr = String(decoded, Charsets.UTF_8)
        JSONObject(payloadStr)
    } catch (e: Exception) {
        Log.d("IDTOKEN", "error on decode json", e)
        null
    }
}
