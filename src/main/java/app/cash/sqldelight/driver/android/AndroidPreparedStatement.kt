/*
 * Runs one compiled SQL statement that returns no rows, for the driver's execute: each bind shifts
 * SqlDelight's zero-based index onto SQLite's one-based parameters and binds SQL NULL for a null
 * value.
 */
package app.cash.sqldelight.driver.android

import androidx.sqlite.db.SupportSQLiteStatement
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

internal class AndroidPreparedStatement(
  private val statement: SupportSQLiteStatement
) : AndroidStatement {
  override fun bindBytes(index: Int, bytes: ByteArray?) {
    if (bytes == null) statement.bindNull(index + 1) else statement.bindBlob(index + 1, bytes)
  }

  override fun bindLong(index: Int, long: Long?) {
    // The statement receives index + 1, so index 0 goes to position 1.
    if (long == null) statement.bindNull(index + 1) else statement.bindLong(index + 1, long)
  }

  override fun bindDouble(index: Int, double: Double?) {
    if (double == null) statement.bindNull(index + 1) else statement.bindDouble(index + 1, double)
  }

  override fun bindString(index: Int, string: String?) {
    if (string == null) statement.bindNull(index + 1) else statement.bindString(index + 1, string)
  }

  /**
   * true binds 1, false binds 0 and null binds NULL, which is the encoding
   * AndroidCursor.getBoolean reads back.
   */
  override fun bindBoolean(index: Int, boolean: Boolean?) =
    bindLong(index, boolean?.let { if (it) 1L else 0L })

  /**
   * Reads go through AndroidQuery instead, so this always throws.
   */
  override fun <R> executeQuery(mapper: (SqlCursor) -> QueryResult<R>): R =
    throw UnsupportedOperationException()

  /**
   * Returns the number of rows the statement changed.
   */
  override fun execute(): Long = statement.executeUpdateDelete().toLong()

  override fun close() {
    statement.close()
  }
}
