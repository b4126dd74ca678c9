package ru.privafen.mobile.analytics.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@Serializable
data class EventsData(
    val events: List<Event>,
) {
    // Builds events from stored records; a record's JSON params string becomes the params map
    constructor(data: EventsWrapper) : this(
        events = data.events.map { event ->
            Event(
                timeMS = event.time_ms,
                name = event.name,
                params = event.json?.let {
                    // Throws on malformed JSON or non-string values; a null json string gives
                    // empty params.
                    Json.decodeFromString<Map<String, String>>(it)
                } ?: emptyMap()
            )
        },
    )

    /**
     * Not serializable; only input for the secondary constructor.
     */
    data class EventsWrapper(
        val events: List<selvitra.Events>,
    )
}
