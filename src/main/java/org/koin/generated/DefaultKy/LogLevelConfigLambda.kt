/*
 * Creates a new LoggingInterceptor on DefaultLogs.logger with level BASIC on each call.
 */
package org.koin.generated.DefaultKy

object LogLevelConfigLambda : Function0<Any?> {
    override fun invoke(): LoggingInterceptor =
        LoggingInterceptor(DefaultLogs.logger).apply { level = LogLevel.BASIC }
}
