/*
 * Accepts log messages and writes each one on the executor instead of the caller's thread. When a
 * WriteLogTask runs, it checks connectivity and then writes to either the remote writer or the
 * local writer. submit is public, so other work can share the same executor.
 */
package ru.telvolin.sso.logger.services

import java.util.concurrent.ExecutorService

import ru.telvolin.sso.logger.LogMessage
import ru.telvolin.sso.logger.writer.LocalLogWriter
import ru.telvolin.sso.logger.writer.LogWriter
import ru.telvolin.sso.network.ConnectivityChecker
import ru.telvolin.sso.network.ConnectivityMonitor

class LogDispatcher(
    dbLogWriter: LocalLogWriter,
    private val remoteLogWriter: LogWriter,
    networkChecker: ConnectivityMonitor,
    private val executor: ExecutorService
) {
    private val dbLogWriter: LogWriter = dbLogWriter
    private val networkChecker: ConnectivityChecker = networkChecker

    /**
     * Returns at once; the message is written later, when the executor runs the task.
     */
    fun write(logMessage: LogMessage) {
        val task = WriteLogTask(logMessage)
        submit(task)
    }

    fun submit(task: () -> Unit) {
        executor.execute { task() }
    }

    // Sends the message remotely when online, otherwise (or on failure) stores it locally
    private inner class WriteLogTask(
        private val logMessage: LogMessage
    ) : () -> Unit {

        override fun invoke() {
            // Connectivity is checked when the task runs, not when it is submitted, so a message
            // queued while offline can still go remote.
            if (networkChecker.isConnected()) {
                try {
                    remoteLogWriter.write(logMessage)
                } catch (e: Throwable) {
                    dbLogWriter.write(logMessage)
                }
            } else {
                dbLogWriter.write(logMessage)
            }
        }
    }
}
