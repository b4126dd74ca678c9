/*
 * Stores log messages as JSON rows in the events table so a sender can read them in batches, flag
 * them as sent and purge them. insert takes ids from a lazily built generator, seeded with the
 * newest unsent row's id and firstId. getUnsentEvents returns the 100 oldest unsent rows. markSent
 * sets is_sent to 1 for one id, and clearSent deletes every flagged row.
 */
package ru.telvolin.sso.data.local

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import ru.telvolin.sso.logger.LogMessage
import ru.telvolin.sso.logger.data.Event

class EventDao(
    private val dbHelper: DbHelper,
    firstId: Int
) : EventDao2 {

    /**
     * The generator is built on the first insert, so the seed query runs once; later inserts do
     * not reseed it.
     */
    private val idGenerator by lazy {
        EventIdGenerator(getLastUnsentId(), firstId)
    }

    override fun insert(message: LogMessage) {
        val values = ContentValues().apply {
            put("_id", idGenerator.nextId())
            put("created_at", System.currentTimeMillis())
            put("json", message.toText())
            put("is_sent", 0)
        }
        // With CONFLICT_REPLACE, a generated id that already exists overwrites that row instead of
        // failing the insert.
        dbHelper.writableDatabase.insertWithOnConflict(
            "events",
            null,
            values,
            SQLiteDatabase.CONFLICT_REPLACE
        )
    }

    /**
     * Rows come oldest first, and the LIMIT appended to the orderBy argument caps each batch at
     * 100 rows; a null cursor yields an empty list.
     */
    override fun getUnsentEvents(): List<Event> {
        return dbHelper.readableDatabase
            .query(
                "events",
                arrayOf(
                    "_id",
                    "created_at",
                    "json",
                    "is_sent",
                ),
                "is_sent = ?",
                arrayOf("0"),
                null,
                null,
                "created_at ASC LIMIT 100"
            )?.use {
                val result = mutableListOf<Event>()
                while (it.moveToNext()) {
                    result.add(
                        Event(
                            id = it.getLong(it.getColumnIndexOrThrow("_id")),
                            createdAt = it.getLong(it.getColumnIndexOrThrow("created_at")),
                            isSent = it.getInt(it.getColumnIndexOrThrow("is_sent")) == 1,
                            json = it.getString(it.getColumnIndexOrThrow("json")),
                        )
                    )
                }
                result

            }.orEmpty()
    }

    override fun markSent(id: Long) {
        dbHelper.writableDatabase.apply {
            val values = ContentValues().apply {
                put("is_sent", 1)
            }
            update(
                "events",
                values,
                "_id = ?",
                arrayOf(id.toString()),
            )
        }
    }

    override fun clearSent() {
        dbHelper.writableDatabase.delete(
            "events",
            "is_sent = ?",
            arrayOf("1"),
        )
    }

    /**
     * Returns the _id of the unsent row with the latest created_at, which is not necessarily the
     * largest id. It returns 0 when there is no such row, the value is null or the cursor is null.
     */
    private fun getLastUnsentId(): Int {
        return dbHelper.readableDatabase.query(
            "events",
            arrayOf(
                "_id"
            ),
            "is_sent = ?",
            arrayOf("0"),
            null,
            null,
            "created_at DESC LIMIT 1"
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow("_id")
                val value = if (cursor.isNull(columnIndex)) {
                    null
                } else {
                    cursor.getInt(columnIndex)
                }
                value ?: 0
            } else {
                0
            }
        } ?: 0

    }
}
