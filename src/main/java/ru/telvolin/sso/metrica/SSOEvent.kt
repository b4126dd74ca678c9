/*
 * Base analytics event holding fixed routing values, a creation timestamp and user fields that
 * EventPublisher fills in after construction. toBundle packs all of these into a Bundle.
 */
package ru.telvolin.sso.metrica

import android.os.Bundle
import java.util.Date
import ru.telvolin.sso.utils.toBundle

sealed class SSOEvent(
    private val userAuth: Int = 1,
    private val actionGroup: String
) {
    private val touchPoint = "sdk"
    private val eco = "login"
    open val event = "vntLogin"
    var productName: String? = null
    var userId: String? = null
    var abonent: String? = null
    var numberType: String? = null
    var accountType: String? = null
    /**
     * Milliseconds since the epoch, taken when the event object is created rather than when
     * toBundle runs.
     */
    val timeStamp = Date().time

    open fun toBundle(): Bundle {
        return buildMap {
            put("userAuth", userAuth)
            put("actionGroup", actionGroup)
            put("timeStamp", timeStamp.toString())
            put("touchPoint", touchPoint)
            put("eco", eco)
            put("abonent", abonent)
            put("numberType", numberType)
            put("userId", userId)
            put("productName", productName)
            put("accountType", accountType)
        }
            .filterValues { it != null }
            .toBundle()
    }
}
