/*
 * Stores a log message in local event storage. If the insert fails, the failure is reported
 * through the AccountModule logger and swallowed, so write never throws to its caller.
 */
package ru.telvolin.sso.logger.writer

import ru.telvolin.sso.account.AccountModule
import ru.telvolin.sso.data.local.EventDao
import ru.telvolin.sso.data.local.EventStorage
import ru.telvolin.sso.logger.LogMessage
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory

internal class LocalLogWriter(
    eventsDataSource: EventDao
) : LogWriter {
    private val localStore: EventStorage = eventsDataSource

    override fun write(logMessage: LogMessage) {
        try {
            localStore.insert(logMessage)
        } catch (e: Exception) {
            AccountModule.getLogger()?.log(
                SSOLog.Error(
                    "Error on insert unsent log message",
                    SSOLogCategory.SYSTEM,
                    e
                )
            )
        }
    }
}
