/*
 * Event handler that stores its constructor's queue and data source under their supertypes.
 */
package org.koin.generated.DefaultKy

class AnalyticsEventHandler(
    analyticsRepository: ClickstreamQueue,
    eventBuilder: EventDataSourceImpl
) : EventHandler {
    val analyticsRepository: AnalyticsRepository = analyticsRepository
    val eventBuilder: EventBuilder = eventBuilder
}
