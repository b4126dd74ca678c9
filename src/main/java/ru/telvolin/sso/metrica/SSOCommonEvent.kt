/*
 * Base for the SDK's concrete events. It builds the event name from a fixed category, the action
 * and the label, and adds those three values to the base bundle.
 */
package ru.telvolin.sso.metrica

import android.os.Bundle
import androidx.core.os.bundleOf
import ru.telvolin.sso.logger.SSOLogCategory

/**
 * Генерализированное событие, которое используется в СДК
 */
sealed class SSOCommonEvent(
    val eventAction: String,
    val eventLabel: String,
    val details: String? = null,
    val referer: String? = null,
    val headers: String? = null,
    val ssoEventLabel: String? = null,
    val state: String? = null,
    val deviceId: String? = null,
    val category: SSOLogCategory? = null,
    actionGroup: String,
    userAuth: Int = 1
) : SSOEvent(userAuth, actionGroup) {

    private val eventCategory: String = "avtorizaciya"
    override val event: String
        get() {
            return createEventName()
        }

    /**
     * The action is cut at its first underscore. For example, action debug_log with label x gives
     * avtorizaciya-debug-x, while rejected with login gives avtorizaciya-rejected-login.
     */
    private fun createEventName(): String {
        return listOf(
            eventCategory,
            eventAction.split("_", limit = 2).first(),
            eventLabel
        ).joinToString("-")
    }

    /**
     * Only the action, the label and the category are added on top of the base bundle. details,
     * state, deviceId and the other constructor values remain available only as properties.
     */
    override fun toBundle(): Bundle {
        return super.toBundle().apply {
            putAll(
                bundleOf(
                    "eventAction" to eventAction,
                    "eventLabel" to eventLabel,
                    "eventCategory" to eventCategory
                )
            )
        }
    }
}
