/*
 * Lets SqlDelight read an Android Cursor: next steps to the following row, and every getter turns
 * a SQL NULL column into null.
 */
package app.cash.sqldelight.driver.android

import android.database.Cursor
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

internal class AndroidCursor(
  private val cursor: Cursor,
) : SqlCursor {
  /**
   * Yields false once the cursor has moved past the last row.
   */
  override fun next(): QueryResult.Value<Boolean> {
    return QueryResult.Value(cursor.moveToNext())
  }

  override fun getString(index: Int): String? {
    return if (cursor.isNull(index)) null else cursor.getString(index)
  }

  /**
   * isNull is checked first because Cursor.getLong yields 0 for a NULL column.
   */
  override fun getLong(index: Int): Long? {
    return if (cursor.isNull(index)) null else cursor.getLong(index)
  }

  override fun getBytes(index: Int): ByteArray? {
    return if (cursor.isNull(index)) null else cursor.getBlob(index)
  }

  override fun getDouble(index: Int): Double? {
    return if (cursor.isNull(index)) null else cursor.getDouble(index)
  }

  override fun getBoolean(index: Int): Boolean? {
    // Booleans are stored as integers: 1 reads as true, and any other non-NULL value reads as
    // false.
    return if (cursor.isNull(index)) null else cursor.getLong(index) == 1L
  }
}
