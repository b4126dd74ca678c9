/*
 * Creates and versions the local SQLite database. It holds an events table, indexed on created_at
 * and carrying an is_sent flag, and a signs table of unique text values. Any version upgrade drops
 * both tables and recreates them, so all stored rows are lost.
 */
package ru.telvolin.sso.data.local

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The schema is version 2; raising this number runs onUpgrade on existing databases.
 */
class DbHelper(context: Context) : SQLiteOpenHelper(context, "ru.telvolin.sso", null, 2) {

    override fun onCreate(database: SQLiteDatabase?) {
        database?.execSQL(
            """CREATE TABLE events (
                _id INTEGER PRIMARY KEY,
                created_at INTEGER NOT NULL,
                json TEXT NOT NULL,
                is_sent INTEGER default 0 NOT NULL)
            """
        )
        database?.execSQL(
            """
            CREATE INDEX idx_events_created_at ON events(created_at);
        """
        )
        database?.execSQL(
            """CREATE TABLE signs (
                value TEXT PRIMARY KEY)    
            """
        )
    }

    override fun onUpgrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        database?.execSQL("DROP TABLE IF EXISTS events")
        database?.execSQL("DROP TABLE IF EXISTS signs")
        onCreate(database)
    }
}
