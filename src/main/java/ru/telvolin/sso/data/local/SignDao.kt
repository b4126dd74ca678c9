/*
 * Keeps a set of sign strings in the signs table. insertAll writes each item, and CONFLICT_REPLACE
 * lets a duplicate replace the existing row instead of failing. clear empties the table, and
 * containsSign reports whether an exact match exists.
 */
package ru.telvolin.sso.data.local

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

class SignDao(
    private val dbHelper: DbHelper
) : SignStore {

    override fun insertAll(items: ArrayList<String>) {
        // Each item is a separate insert, not part of one transaction.
        items.forEach { sign ->
            val values = ContentValues().apply {
                put("value", sign)
            }
            dbHelper.writableDatabase.insertWithOnConflict(
                "signs",
                null,
                values,
                SQLiteDatabase.CONFLICT_REPLACE
            )
        }
    }

    override fun clear() {
        dbHelper.writableDatabase.delete(
            "signs",
            null,
            null
        )
    }

    override fun containsSign(sign: String): Boolean {
        return dbHelper.readableDatabase.query(
            "signs",
            null,
            "value = ?",
            arrayOf(sign),
            null,
            null,
            null
        )?.use { cursor ->
            cursor.count > 0
        } ?: false
    }
}
