package app.cash.sqldelight.driver.android

import android.database.Cursor

internal class a_2(
  private val cursor: Cursor,
) : e6.c_2 {
  override operator fun next(): e6.b_2.b_3<Boolean> {
    return e6.b_2.b_3(cursor.moveToNext())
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
}
