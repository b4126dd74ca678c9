/*
 * Debug log event in which every context field is optional. Its action debug_log is cut at the
 * first underscore, which gives names like avtorizaciya-debug-<label>.
 */
package ru.telvolin.sso.metrica

import ru.telvolin.sso.logger.SSOLogCategory

class EventDebugLog(
    eventLabel: String,
    details: String? = null,
    state: String? = null,
    category: SSOLogCategory? = null,
) :
    SSOCommonEvent(
        eventAction = "debug_log",
        eventLabel = eventLabel,
        details = details,
        state = state,
        category = category,
        actionGroup = "non_interactions"
    )
