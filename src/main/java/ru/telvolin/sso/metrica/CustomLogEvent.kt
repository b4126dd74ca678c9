/*
 * Wraps a free-form log entry as a non-interaction event whose name becomes
 * avtorizaciya-log-<event>.
 */
package ru.telvolin.sso.metrica

class CustomLogEvent(event: String, details: String) :
    SSOCommonEvent(
        eventAction = "log",
        eventLabel = event,
        details = details,
        actionGroup = "non_interactions"
    )
