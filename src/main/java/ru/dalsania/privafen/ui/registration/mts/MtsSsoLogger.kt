/*
 * Forwards every SSO library log entry to the app logger, prefixed with SSOLOG.
 */
package ru.dalsania.privafen.ui.registration.mts

import logging.Logger
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogger

class MtsSsoLogger : SSOLogger {
    override fun log(log: SSOLog) {
        Logger.i("SSOLOG log $log")
    }
}
