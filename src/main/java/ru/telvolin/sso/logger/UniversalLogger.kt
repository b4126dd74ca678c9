/*
 * Sends each log call both to the logger registered through AccountModule, if there is one, and to
 * the remote logger.
 */
package ru.telvolin.sso.logger

import ru.telvolin.sso.account.AccountModule

internal class UniversalLogger(
    private val remoteLogger: SDKLogger
) : SDKLogger {

    override fun d(tag: String, message: String, state: String?, category: SSOLogCategory?) {
        // The local record gets a "[tag] " prefix and falls back to SYSTEM when category is null;
        // the remote call leaves out the category argument.
        AccountModule.getLogger()?.log(SSOLog.Debug("[$tag] $message", category ?: SSOLogCategory.SYSTEM))
        remoteLogger.d(tag, message, state)
    }

    override fun e(tag: String, message: String, exception: Throwable?, state: String?, category: SSOLogCategory?) {
        AccountModule.getLogger()?.log(SSOLog.Error("[$tag] $message", category ?: SSOLogCategory.SYSTEM, exception))
        // The exception reaches only the local logger; the remote error is sent without it.
        remoteLogger.e(tag, message, state = state)
    }
}
