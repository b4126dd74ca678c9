/*
 * Runs one SQL statement by preparing it, stepping it once and closing it, and turns an error code
 * into an SQLException.
 */
package app.sqlite

import android.database.SQLException

fun SqlDatabase.execute(sql: String) {
    val statement = prepare(sql)
    statement.use {
        it.step()
    }
}

fun throwSqlError(code: Int, message: String?): Nothing {
    val sb = StringBuilder()
    sb.append("Error code: $code")
    message?.let { sb.append(", message: $it") }
    throw SQLException(sb.toString())
}
