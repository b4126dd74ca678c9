/*
 * Creates the analytics SQLDelight database. The KClass extensions hand out the schema and a new
 * database for a driver, and that database shares the driver between its transacter and its events
 * queries.
 */
package database

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import kotlin.reflect.KClass
import ru.privafen.mobile.analytics.AnalyticsDatabase
import selvitra.EventsQueries

internal val KClass<AnalyticsDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = AnalyticsDatabaseImpl.Schema

internal fun KClass<AnalyticsDatabase>.newInstance(driver: SqlDriver): AnalyticsDatabase =
  AnalyticsDatabaseImpl(driver)

private class AnalyticsDatabaseImpl(
  driver: SqlDriver,
) : TransacterImpl(driver), AnalyticsDatabase {
  override val eventsQueries: EventsQueries = EventsQueries(driver)

  /**
   * One table, the queue of events not yet sent; id is given by SQLite on insert.
   */
  object Schema : SqlSchema<QueryResult.Value<Unit>> {
    override val version: Long
      get() = 1

    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // The 0 is the parameter count, since the statement has no bind arguments.
      driver.execute(null, """
          |CREATE TABLE events (
          |  id INTEGER PRIMARY KEY AUTOINCREMENT,
          |  time_ms TEXT NOT NULL,
          |  name TEXT NOT NULL,
          |  json TEXT
          |)
          """.trimMargin(), 0)
      return QueryResult.Unit
    }

    // Only version 1 exists, so migration does nothing and runs no callbacks.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
