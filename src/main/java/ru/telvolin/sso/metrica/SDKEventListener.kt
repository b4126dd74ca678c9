/*
 * Turns each SSOCommonEvent into a log message and writes it to the log dispatcher. Any other
 * SSOEvent is ignored.
 */
package ru.telvolin.sso.metrica

import ru.telvolin.sso.logger.LogMessageFactory
import ru.telvolin.sso.logger.services.LogDispatcher

class SDKEventListener(
    private val logMessageFactory: LogMessageFactory,
    private val logService: LogDispatcher
) : SSOEventListener {
    override fun onNewEvent(event: SSOEvent) {
        event.let {
            if (it !is SSOCommonEvent)
                return@let

            val logMessage = logMessageFactory.createMessage(it)
            logService.write(logMessage)
        }
    }
}
