/*
 * Runs SqlDelight statements on a SupportSQLiteDatabase: writes bind, run and close an
 * AndroidPreparedStatement, while reads hand an AndroidQuery to the database, which replays its
 * stored bindings, and map the rows through AndroidCursor. Each thread keeps its own chain of open
 * transactions, and only the outermost one begins and ends a SQLite transaction. Listeners are
 * stored by query key and are called when one of their keys is notified.
 */
package app.cash.sqldelight.driver.android

import android.content.Context
import android.database.Cursor
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.cash.sqldelight.Query
import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import app.cash.sqldelight.db.SqlSchema

/**
 * SqlDriver on androidx.sqlite: the named database file is created by the schema on first open
 * and migrated by it on a version change.
 */
class AndroidSqliteDriver private constructor(
  private val openHelper: SupportSQLiteOpenHelper?,
  database: SupportSQLiteDatabase?,
) : SqlDriver {

  /**
   * A null name gives an in-memory database, and nothing is opened until the first statement reads
   * the lazy database.
   */
  constructor(
    schema: SqlSchema<QueryResult.Value<Unit>>,
    context: Context,
    name: String? = null,
  ) : this(
    FrameworkSQLiteOpenHelperFactory().create(
      SupportSQLiteOpenHelper.Configuration.builder(context)
        .name(name)
        .callback(Callback(schema))
        .build(),
    ),
    null,
  )

  /**
   * Wraps an already open database without a helper, as Callback does so that the schema can run
   * on the database being opened.
   */
  constructor(database: SupportSQLiteDatabase) : this(null, database)

  /**
   * Exactly one of the two constructor arguments is non-null; on the helper path, opening
   * writableDatabase is what runs onCreate or onUpgrade.
   */
  private val database: SupportSQLiteDatabase by lazy { database ?: openHelper!!.writableDatabase }
  private val transactions = ThreadLocal<Transacter.Transaction>()
  private val listeners = linkedMapOf<String, MutableSet<Query.Listener>>()

  override fun currentTransaction(): Transacter.Transaction? = transactions.get()

  override fun newTransaction(): QueryResult<Transacter.Transaction> {
    val enclosing = transactions.get()
    // Linking each transaction to the enclosing one forms a stack that endTransaction pops.
    val transaction = Transaction(enclosing)
    transactions.set(transaction)
    // Only the outermost transaction opens one in SQLite; nested ones join it.
    if (enclosing == null) database.beginTransactionNonExclusive()
    return QueryResult.Value(transaction)
  }

  inner class Transaction(
    override val enclosingTransaction: Transacter.Transaction?,
  ) : Transacter.Transaction() {
    override fun endTransaction(successful: Boolean): QueryResult<Unit> {
      // For a nested transaction only the thread's current pointer moves back; its successful flag
      // is not passed to SQLite here.
      if (enclosingTransaction == null) {
        // This must come before endTransaction, which otherwise rolls the work back.
        if (successful) database.setTransactionSuccessful()
        database.endTransaction()
      }
      transactions.set(enclosingTransaction)
      return QueryResult.Unit
    }
  }

  override fun execute(
    identifier: Int?,
    sql: String,
    parameters: Int,
    binders: (SqlPreparedStatement.() -> Unit)?,
  ): QueryResult<Long> {
    val statement = AndroidPreparedStatement(database.compileStatement(sql))
    return try {
      binders?.invoke(statement)
      QueryResult.Value(statement.execute())
    } finally {
      statement.close()
    }
  }

  override fun <R> executeQuery(
    identifier: Int?,
    sql: String,
    mapper: (SqlCursor) -> QueryResult<R>,
    parameters: Int,
    binders: (SqlPreparedStatement.() -> Unit)?,
  ): QueryResult<R> {
    val query = AndroidQuery(sql, database, parameters)
    binders?.invoke(query)
    // The cursor is closed before this returns, so the mapper must read everything it needs during
    // the call.
    return QueryResult.Value(query.executeQuery(mapper))
  }

  override fun addListener(vararg queryKeys: String, listener: Query.Listener) {
    synchronized(listeners) {
      queryKeys.forEach { listeners.getOrPut(it) { linkedSetOf() }.add(listener) }
    }
  }

  override fun removeListener(vararg queryKeys: String, listener: Query.Listener) {
    synchronized(listeners) {
      queryKeys.forEach { listeners[it]?.remove(listener) }
    }
  }

  override fun notifyListeners(vararg queryKeys: String) {
    // Collecting into one set means a listener under several of the notified keys is called once;
    // the calls run after the lock is released.
    val notify = linkedSetOf<Query.Listener>()
    synchronized(listeners) {
      queryKeys.forEach { listeners[it]?.let(notify::addAll) }
    }
    notify.forEach(Query.Listener::queryResultsChanged)
  }

  override fun close() {
    // With a helper, closing it closes the database it opened; otherwise the wrapped database is
    // closed.
    openHelper?.close() ?: database.close()
  }

  private class Callback(
    private val schema: SqlSchema<QueryResult.Value<Unit>>,
  ) : SupportSQLiteOpenHelper.Callback(schema.version.toInt()) {
    override fun onCreate(db: SupportSQLiteDatabase) {
      // The schema needs a SqlDriver, so a new one wraps the database the helper is opening.
      schema.create(AndroidSqliteDriver(db))
    }

    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
      schema.migrate(AndroidSqliteDriver(db), oldVersion.toLong(), newVersion.toLong())
    }
  }
}

internal interface AndroidStatement : SqlPreparedStatement {
  fun execute(): Long
  fun <R> executeQuery(mapper: (SqlCursor) -> QueryResult<R>): R
  fun close()
}

/**
 * A SELECT: the bound values are kept until the query runs, then handed to the database's program.
 */
private class AndroidQuery(
  override val sql: String,
  private val database: SupportSQLiteDatabase,
  override val argCount: Int,
) : SupportSQLiteQuery, AndroidStatement {
  /**
   * There is one slot per parameter; a slot that is never bound is skipped, so that parameter
   * stays NULL.
   */
  private val binds = MutableList<(SupportSQLiteProgram.() -> Unit)?>(argCount) { null }

  override fun bindBytes(index: Int, bytes: ByteArray?) {
    // The binding is stored as a lambda and replayed in bindTo; binding the same index again
    // replaces it.
    binds[index] = { if (bytes == null) bindNull(index + 1) else bindBlob(index + 1, bytes) }
  }

  override fun bindLong(index: Int, long: Long?) {
    binds[index] = { if (long == null) bindNull(index + 1) else bindLong(index + 1, long) }
  }

  override fun bindDouble(index: Int, double: Double?) {
    binds[index] = { if (double == null) bindNull(index + 1) else bindDouble(index + 1, double) }
  }

  override fun bindString(index: Int, string: String?) {
    binds[index] = { if (string == null) bindNull(index + 1) else bindString(index + 1, string) }
  }

  override fun bindBoolean(index: Int, boolean: Boolean?) =
    bindLong(index, boolean?.let { if (it) 1L else 0L })

  override fun bindTo(statement: SupportSQLiteProgram) {
    binds.forEach { it?.invoke(statement) }
  }

  override fun execute(): Long = throw UnsupportedOperationException()

  override fun <R> executeQuery(mapper: (SqlCursor) -> QueryResult<R>): R {
    val cursor: Cursor = database.query(this)
    // use closes the cursor even when the mapper throws.
    return cursor.use { mapper(AndroidCursor(it)).value }
  }

  override fun close() = Unit

  override fun toString() = sql
}
