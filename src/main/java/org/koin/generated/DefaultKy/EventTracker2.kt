/*
 * Sends a ConfigModel event to the clickstream tracker, then logs a sent message with its type and
 * key under Events.
 */
package org.koin.generated.DefaultKy

class EventTracker2(private val clickStream: ClickstreamTracker) {

    fun trackEvent(event: ConfigModel) {
        val appContext = AppInfo.appContext
        clickStream.trackEvent(
            event,
        )
        DiLogger.logEvent(
            screenName = "Events",
            eventInfo = "Отправлен - ${event.type} ${event.key}"
        )
    }
}
