/*
 * A stored log event row that holds its serialized LogMessage JSON, a creation time and a sent
 * flag.
 */
package ru.telvolin.sso.logger.data

import ru.telvolin.sso.logger.LogMessage

data class Event(
    val id: Long,
    val createdAt: Long,
    val isSent: Boolean,
    val json: String
) {
    /**
     * Any exception while parsing json yields null, which PendingLogSender treats as an event that
     * can never be sent.
     */
    fun toLogMessage(): LogMessage? {
        return try {
            LogJson.gson.fromJson(json, LogJson.logMessageType)
        } catch (e: Exception) {
            null
        }
    }
}
