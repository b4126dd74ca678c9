/*
 * Stores the provider in a public field typed as EventDataProvider, exposed to Java as a plain
 * field.
 */
package org.koin.generated.DefaultKy

public class EventDataSourceImpl(
    eventDataProvider: DefaultEventDataProvider,
) : EventSource {
    @JvmField
    public val eventDataProvider: EventDataProvider = eventDataProvider
}
