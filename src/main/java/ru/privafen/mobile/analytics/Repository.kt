/*
 * Stores analytics events in a SQLDelight table capped near 10,000 rows and tracks the row count
 * in memory. logEvent trims the oldest rows when the table is full, inserts, and on commit bumps
 * the count and calls onEventAdded; removeEvents deletes the given rows and recounts.
 */
package ru.privafen.mobile.analytics

import app.cash.sqldelight.db.SqlDriver
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.datetime.Clock
import selvitra.Events

internal class Repository(
    sqlDriver: SqlDriver,
    private val onEventAdded: () -> Unit
) {
    /**
     * Once eventCount reaches this, each insert first deletes removeBatchSize oldest rows: at
     * 10,000 it drops 100 to 9,900, and the commit brings it to 9,901.
     */
    private val maxEvents = 10_000
    private val removeBatchSize = 100L

    private val database = AnalyticsDatabase.create(sqlDriver)
    /**
     * Rows are counted at construction and recounted after removeEvents; otherwise the count is
     * kept in memory.
     */
    var eventCount = database.eventsQueries.selectAll().executeAsList().size
        private set

    fun getEvents(): List<Events> {
        return database.eventsQueries.selectAll().executeAsList()
    }

    fun logEvent(timeMS: Long, eventName: String, map: HashMap<String, String>?) {
        database.eventsQueries.transaction {
            // Keep the table bounded: drop the oldest batch once it is full
            if (eventCount >= maxEvents) {
                database.eventsQueries.deleteOldestEvents(removeBatchSize)
                eventCount -= removeBatchSize.toInt()
                println("[FM Analytics] transaction remove oldest, total count = $eventCount")
            }
            println("[FM Analytics] transaction insert start, total count = $eventCount")
            val timeStart = Clock.System.now()
            // Runs only if the transaction commits, so a rolled-back insert neither counts nor
            // notifies onEventAdded.
            afterCommit {
                eventCount++
                onEventAdded()
                println("[FM Analytics] transaction insert time = ${Clock.System.now() - timeStart}")
            }
            // time_ms is stored as text, and json is null when map is null, otherwise the map
            // encoded as a JSON object.
            database.eventsQueries.insert(
                id = null,
                time_ms = timeMS.toString(),
                name = eventName,
                json = map?.let { Json.encodeToString(it) }
            )
        }
    }

    fun removeEvents(events: List<Events>) {
        database.eventsQueries.transaction {
            println("[FM Analytics] transaction insert remove start, total count = ${events.size}")
            val timeStart = Clock.System.now()
            afterCommit {
                println("[FM Analytics] transaction remove time = ${Clock.System.now() - timeStart}")
                println("[FM Analytics] transaction remove remaining, total count = $eventCount")
            }
            database.eventsQueries.deleteEventListByKey(events.map { it.id })
            // Reads the true table size, so ids that matched no row still leave the count correct.
            eventCount = database.eventsQueries.selectAll().executeAsList().size
        }
    }
}
