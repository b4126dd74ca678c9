/*
 * Runs SQL on the events table through a SqlDriver: a reactive select, an insert and two deletes.
 * Each write calls notifyQueries for events, so Query objects from selectAll re-run afterwards.
 */
package selvitra

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

class EventsQueries(
    driver: SqlDriver,
) : TransacterImpl(driver) {
    /**
     * Reads columns by position in table order; id, time_ms and name are asserted non-null, while
     * json stays nullable.
     */
    fun <T : Any> selectAll(mapper: (id: Long, time_ms: String, name: String, json: String?) -> T): Query<T> = Query(936674071, arrayOf("events"), driver, "Events.sq", "selectAll", """
    |SELECT *
    |FROM events""".trimMargin()) { cursor ->
      mapper(
        cursor.getLong(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2)!!,
        cursor.getString(3)
      )
    }

    fun selectAll(): Query<Events> = selectAll(::Events)

    fun insert(
      id: Long?,
      time_ms: String,
      name: String,
      json: String?,
    ) {
    // Binds four values by position, so the argument order must match the table's column order.
    driver.execute(1402561511, """
        |INSERT INTO events
        |VALUES (?,?,?,?)
        """.trimMargin(), 4) {
          bindLong(0, id)
          bindString(1, time_ms)
          bindString(2, name)
          bindString(3, json)
        }
    notifyQueries(1402561511) { emit ->
      emit("events")
    }
  }

    /**
     * With limit 3 and ids 5, 6, 7 and 9, this deletes 5, 6 and 7.
     */
    fun deleteOldestEvents(limit: Long) {
    driver.execute(-956635791, """
        |DELETE FROM events
        |WHERE id IN (SELECT id FROM events ORDER BY id ASC LIMIT ?)
        """.trimMargin(), 1) {
          bindLong(0, limit)
        }
    notifyQueries(-956635791) { emit ->
      emit("events")
    }
  }

    fun deleteEventListByKey(countersAndMs: Collection<Long>) {
    val countersAndMsIndexes = createArguments(count = countersAndMs.size)
    // A null identifier leaves the statement uncached, because its placeholder count follows the
    // collection size.
    driver.execute(null, """
    |DELETE FROM events
    |WHERE id IN $countersAndMsIndexes
    """.trimMargin(), countersAndMs.size) {
              countersAndMs.forEachIndexed { index, countersAndMs_ ->
                  bindLong(index, countersAndMs_)
              }
          }
    notifyQueries(-1815759287) { emit ->
      emit("events")
    }
  }
}
