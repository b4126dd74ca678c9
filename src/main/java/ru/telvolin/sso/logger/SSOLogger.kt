package ru.telvolin.sso.logger

/**
 * Receives the SDK's log entries.
 */
interface SSOLogger {
    fun log(log: SSOLog)
}
