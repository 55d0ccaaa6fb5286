/*
 * Adapts Android's SQLite classes to SQLDelight's driver interface. The public constructor opens
 * the file through OpenHelper, whose create and upgrade callbacks hand the schema a second driver
 * over the same database with no helper of its own. Statements bind through ProgramStatement and
 * queries read through CursorSqlCursor. Open transactions form a thread-local chain of Transaction
 * objects, and listeners sit in one map that is locked only while it is read or changed.
 */
package com.jalvomex.sdk.database.utils.driver

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.database.sqlite.SQLiteProgram
import app.cash.sqldelight.Query
import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import app.cash.sqldelight.db.SqlSchema

/**
 * A SqlDriver over Android's SQLite. Values are bound to the statements' parameters. Listeners are
 * kept per table; the transacter tells them of a write at once, or when the outermost transaction
 * ends. Transactions nest per thread: only the outermost one begins and ends a SQLite transaction.
 */
class AndroidSqlDriver private constructor(
    private val database: SQLiteDatabase,
    private val openHelper: SQLiteOpenHelper?,
) : SqlDriver {

    /**
     * Opens the database file [name] in the app's database folder (in memory when [name] is null),
     * creating or migrating it with [schema].
     */
    constructor(
        schema: SqlSchema<QueryResult.Value<Unit>>,
        context: Context,
        name: String?,
    ) : this(OpenHelper(schema, context, name))

    /**
     * writableDatabase opens or creates the file at once, so building the driver runs the schema's
     * create or migrate on the calling thread.
     */
    private constructor(openHelper: SQLiteOpenHelper) : this(openHelper.writableDatabase, openHelper)

    /**
     * Keyed by table name and guarded by synchronizing on the map itself.
     */
    private val listeners = mutableMapOf<String, MutableSet<Query.Listener>>()
    /**
     * Holds the innermost open transaction of each thread, or null when the thread has none.
     */
    private val transactions = ThreadLocal<Transaction>()

    override fun execute(
        identifier: Int?,
        sql: String,
        parameters: Int,
        binders: (SqlPreparedStatement.() -> Unit)?,
    ): QueryResult<Long> {
        // use closes the compiled statement after it runs. The result is the changed-row count
        // that executeUpdateDelete reports.
        return database.compileStatement(sql).use { statement ->
            binders?.invoke(ProgramStatement(statement))
            QueryResult.Value(statement.executeUpdateDelete().toLong())
        }
    }

    override fun <R> executeQuery(
        identifier: Int?,
        sql: String,
        mapper: (SqlCursor) -> QueryResult<R>,
        parameters: Int,
        binders: (SqlPreparedStatement.() -> Unit)?,
    ): QueryResult<R> {
        // The factory binds the parameters on the query program before the cursor is built, which
        // is why no selection arguments are passed.
        val cursor = database.rawQueryWithFactory({ _, masterQuery, editTable, query ->
            binders?.invoke(ProgramStatement(query))
            SQLiteCursor(masterQuery, editTable, query)
        }, sql, null, null)
        // The cursor closes as soon as the mapper returns, so the mapper must read every row it
        // needs before returning.
        return cursor.use { mapper(CursorSqlCursor(it)) }
    }

    override fun newTransaction(): QueryResult<Transacter.Transaction> {
        // A thread with no open transaction starts a SQLite one, while a nested call only pushes
        // another Transaction onto the chain.
        val enclosing = transactions.get()
        if (enclosing == null) database.beginTransactionNonExclusive()
        val transaction = Transaction(enclosing)
        transactions.set(transaction)
        return QueryResult.Value(transaction)
    }

    override fun currentTransaction(): Transacter.Transaction? = transactions.get()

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
        // Listeners are gathered into one set under the lock, so a listener on several of the
        // given tables is called once. For example, keys a and b with L on both call L once. The
        // calls run outside the lock.
        val toNotify = synchronized(listeners) {
            queryKeys.flatMapTo(linkedSetOf()) { listeners[it].orEmpty() }
        }
        toNotify.forEach { it.queryResultsChanged() }
    }

    override fun close() {
        // A driver opened through OpenHelper closes the helper, while a callback driver without a
        // helper closes its database directly.
        if (openHelper != null) openHelper.close() else database.close()
    }

    private inner class Transaction(
        override val enclosingTransaction: Transaction?,
    ) : Transacter.Transaction() {
        override fun endTransaction(successful: Boolean): QueryResult<Unit> {
            // An inner transaction's successful flag is not applied here; only the outermost end
            // commits or rolls back. Without setTransactionSuccessful, SQLite's endTransaction
            // rolls back.
            if (enclosingTransaction == null) {
                if (successful) database.setTransactionSuccessful()
                database.endTransaction()
            }
            // Pops this transaction from the thread's chain, leaving the enclosing one, or null
            // after the outermost ends.
            transactions.set(enclosingTransaction)
            return QueryResult.Unit
        }
    }

    /**
     * schema.version becomes SQLite's user version: a new file runs onCreate, and a file at a
     * lower version runs onUpgrade.
     */
    private class OpenHelper(
        private val schema: SqlSchema<QueryResult.Value<Unit>>,
        context: Context,
        name: String?,
    ) : SQLiteOpenHelper(context, name, null, schema.version.toInt()) {
        override fun onCreate(db: SQLiteDatabase) {
            schema.create(AndroidSqlDriver(db, null))
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            // Passes no AfterVersion callbacks to the migration.
            schema.migrate(AndroidSqlDriver(db, null), oldVersion.toLong(), newVersion.toLong())
        }
    }

    /**
     * SQLDelight counts parameters from 0, SQLite from 1.
     */
    private class ProgramStatement(private val program: SQLiteProgram) : SqlPreparedStatement {
        override fun bindBytes(index: Int, bytes: ByteArray?) {
            if (bytes == null) program.bindNull(index + 1) else program.bindBlob(index + 1, bytes)
        }

        override fun bindLong(index: Int, long: Long?) {
            if (long == null) program.bindNull(index + 1) else program.bindLong(index + 1, long)
        }

        override fun bindDouble(index: Int, double: Double?) {
            if (double == null) program.bindNull(index + 1) else program.bindDouble(index + 1, double)
        }

        override fun bindString(index: Int, string: String?) {
            if (string == null) program.bindNull(index + 1) else program.bindString(index + 1, string)
        }

        override fun bindBoolean(index: Int, boolean: Boolean?) {
            // Stores true as 1 and false as 0, and null binds NULL.
            bindLong(index, boolean?.let { if (it) 1L else 0L })
        }
    }

    private class CursorSqlCursor(private val cursor: Cursor) : SqlCursor {
        override fun next(): QueryResult<Boolean> = QueryResult.Value(cursor.moveToNext())

        /**
         * Checks isNull first so a NULL column comes back as null instead of a converted value.
         */
        override fun getString(index: Int): String? = if (cursor.isNull(index)) null else cursor.getString(index)

        override fun getLong(index: Int): Long? = if (cursor.isNull(index)) null else cursor.getLong(index)

        override fun getBytes(index: Int): ByteArray? = if (cursor.isNull(index)) null else cursor.getBlob(index)

        override fun getDouble(index: Int): Double? = if (cursor.isNull(index)) null else cursor.getDouble(index)

        /**
         * Only 1 reads as true, so a stored 2 reads as false.
         */
        override fun getBoolean(index: Int): Boolean? = if (cursor.isNull(index)) null else cursor.getLong(index) == 1L
    }
}
