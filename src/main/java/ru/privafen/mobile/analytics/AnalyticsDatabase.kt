/*
 * Exposes the events queries and schema, both supplied by extensions imported for this interface's
 * class.
 */
package ru.privafen.mobile.analytics

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import database.newInstance
import database.schema
import selvitra.EventsQueries

public interface AnalyticsDatabase : Transacter {
    val eventsQueries: EventsQueries

    companion object {
        fun getSchema(): SqlSchema<QueryResult.Value<Unit>> = AnalyticsDatabase::class.schema

        /**
         * Each call builds a new instance over the given driver.
         */
        fun create(driver: SqlDriver): AnalyticsDatabase {
            return AnalyticsDatabase::class.newInstance(driver)
        }
    }
}
