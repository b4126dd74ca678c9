/*
 * Builds a LogMessage from an SSOCommonEvent by combining the locally stored account, the app
 * package name, device data from the collector and a timing value kept in the global Tracer under
 * the "EVENT" tag. Each createMessage call refills the one ExtraData instance before reading it.
 */
package ru.telvolin.sso.logger

import android.content.Context
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.data.Storage
import ru.telvolin.sso.logger.collectors.DataCollector
import ru.telvolin.sso.logger.collectors.ExtraData
import ru.telvolin.sso.metrica.CustomLogEvent
import ru.telvolin.sso.metrica.SSOCommonEvent

internal class LogMessageFactory(
    private val context: Context,
    private val storage: Storage,
    private val extraDataCollector: DataCollector
) {

    private val extraData = ExtraData()

    /**
     * "confirmed" and "rejected" return milliseconds since the last start and leave the start in
     * place; any other action restarts the timer and yields null. For example, a start at 1000 and
     * a "confirmed" at 1450 give 450.
     */
    private fun calcElapsedTime(event: SSOCommonEvent): Long? {
        return when (event.eventAction) {
            "confirmed", "rejected" -> Tracer.end("EVENT")
            else -> {
                Tracer.start("EVENT")
                return null
            }
        }
    }

    fun createMessage(event: SSOCommonEvent): LogMessage {

        val account = storage.getLocalAccount()?.let {
            SSOAccount(it)
        }

        extraDataCollector.collect(extraData)

        // A CustomLogEvent skips calcElapsedTime, so it neither reads nor restarts the timer;
        // tokenType becomes an empty string when there is no local account.
        return LogMessage(
            userId = account?.msisdn,
            event = event.ssoEventLabel ?: event.eventLabel,
            type = event.eventAction,
            realm = account?.realm,
            clientId = context.packageName,
            tokenType = account?.type ?: "",
            referer = event.referer,
            headers = event.headers,
            state = event.state,
            details = event.details,
            elapsedTime = if (event is CustomLogEvent) null else calcElapsedTime(event),
            deviceId = event.deviceId,
            vpn = extraData.vpn,
            networkType = extraData.networkType,
            os = extraData.os,
            model = extraData.model,
            brand = extraData.brand,
            category = event.category?.category
        )
    }
}
