/*
 * Sends SDK log calls to the remote LogDispatcher by wrapping each one in an EventDebugLog and
 * turning it into a LogMessage through the factory.
 */
package ru.telvolin.sso.logger

import ru.telvolin.sso.logger.services.LogDispatcher
import ru.telvolin.sso.metrica.EventDebugLog

internal class RemoteLoggerImpl(
    private val logService: LogDispatcher,
    private val logMessageFactory: LogMessageFactory
) : SDKLogger {

    override fun d(tag: String, message: String, state: String?, category: SSOLogCategory?) {
        val log = EventDebugLog(tag, message, state, category)
        logService.write(logMessageFactory.createMessage(log))
    }

    override fun e(
        tag: String, message: String, exception: Throwable?, state: String?, category: SSOLogCategory?
    ) {
        // Errors are sent exactly like debug logs, and the exception is not passed on.
        d(tag, message, state, category)
    }
}
