/*
 * Sends locally stored unsent events to the remote writer in batches. Each pass fetches the unsent
 * events, writes them in order and marks each one sent only after its write succeeds. Passes
 * repeat until a fetch is empty, which clears sent rows and returns true. The first remote failure
 * clears sent rows and returns false.
 */
package ru.telvolin.sso.logger.services

import ru.telvolin.sso.data.local.EventDao
import ru.telvolin.sso.data.local.EventDao2
import ru.telvolin.sso.logger.LogMessage
import ru.telvolin.sso.logger.writer.LogWriter

class PendingLogSender(
    dataSource: EventDao2,
    private val remoteLogWriter: LogWriter
) {
    private val dataSource: EventDao = dataSource

    fun sendPendingLogs(): Boolean {
        // Repeats until a fetch returns no unsent events, so rows added during a pass are also
        // sent.
        while (true) {
            val events = dataSource.getUnsentEvents()
            if (events.isEmpty()) {
                dataSource.clearSent()
                return true
            }
            for (event in events) {
                val msg: LogMessage? = event.toLogMessage()
                if (msg == null) {
                    // An unparseable event can never be written; mark it so it is not fetched again.
                    dataSource.markSent(event.id)
                    continue
                }
                try {
                    remoteLogWriter.write(msg)
                } catch (e: Throwable) {
                    dataSource.clearSent()
                    return false
                }
                // Because marking happens after the write, a crash between the two would resend
                // this event on the next call.
                dataSource.markSent(event.id)
            }
        }
    }
}
