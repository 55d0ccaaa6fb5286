/*
 * Stores and reads user activity records with hand-written SQL run directly on the driver. Each
 * public operation goes through withDriver, which moves to the IO dispatcher and wraps failures
 * with databaseCall. A row keeps the type as its enum name, the date as epoch milliseconds and the
 * object id through ApartmentIdAdapter, and toRecord reverses that mapping. Schema creates the
 * single table when the file is new.
 */
package com.jalvomex.sdk.database.internal.app

import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.jalvomex.domain.model.useractivity.UserActivityRecord
import com.jalvomex.domain.model.useractivity.UserActivityType
import com.jalvomex.sdk.database.JalvomexAppDatabaseService
import com.jalvomex.sdk.database.columnadapter.ApartmentIdAdapter
import com.jalvomex.sdk.database.utils.DatabaseInitProps
import com.jalvomex.sdk.database.utils.adapter.DateTimestampColumnAdapter
import com.jalvomex.sdk.database.utils.databaseCall
import com.jalvomex.sdk.database.utils.driver.AndroidSqlDriver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The app database file, opened on first use: one table of user activity records.
 */
internal class JalvomexAppDatabaseServiceImpl(
    databaseInitProps: DatabaseInitProps,
) : JalvomexAppDatabaseService {

    /**
     * The first access happens inside withDriver, so opening or creating the file runs on the IO
     * dispatcher. A failure there reaches the caller as a DatabaseError unless it is an AppError.
     * Kotlin's default lazy is synchronized, so concurrent first calls build one driver.
     */
    private val driver: SqlDriver by lazy {
        AndroidSqlDriver(Schema, databaseInitProps.context, DATABASE_NAME)
    }

    override suspend fun insertUserActivityRecord(record: UserActivityRecord) = withDriver { driver ->
        driver.execute(null, """
            |INSERT INTO DbUserActivityRecord (type, date, objectId)
            |VALUES (?, ?, ?)
            """.trimMargin(), 3) {
            bindString(0, record.type.name)
            bindLong(1, DateTimestampColumnAdapter.encode(record.date))
            // A null objectId binds SQL NULL, which the nullable objectId column accepts.
            bindString(2, record.objectId?.let { ApartmentIdAdapter.encode(it) })
        }
        // Makes the lambda return Unit instead of the changed-row count that execute yields.
        Unit
    }

    /**
     * Rows come in ascending date order, and rows with equal dates keep insertion order through
     * the autoincrement id.
     */
    override suspend fun getUserActivityRecords(type: UserActivityType): List<UserActivityRecord> =
        withDriver { driver ->
            driver.executeQuery(null, """
                |SELECT type, date, objectId FROM DbUserActivityRecord
                |WHERE type = ?
                |ORDER BY date, id
                """.trimMargin(), { cursor ->
                QueryResult.Value(buildList { while (cursor.next().value) add(cursor.toRecord()) })
            }, 1) {
                bindString(0, type.name)
            }.value
        }

    override suspend fun getUserActivityRecordsCount(type: UserActivityType): Int = withDriver { driver ->
        driver.executeQuery(null, """SELECT count(*) FROM DbUserActivityRecord WHERE type = ?""", { cursor ->
            cursor.next()
            // count(*) always yields exactly one row, so the first next() lands on it and the
            // value is not null.
            QueryResult.Value(cursor.getLong(0)!!.toInt())
        }, 1) {
            bindString(0, type.name)
        }.value
    }

    /**
     * Each type is deleted by a separate statement, not in one transaction. An empty list runs no
     * statement.
     */
    override suspend fun deleteUserActivityRecords(types: List<UserActivityType>) = withDriver { driver ->
        types.forEach { type ->
            driver.execute(null, """DELETE FROM DbUserActivityRecord WHERE type = ?""", 1) {
                bindString(0, type.name)
            }
        }
    }

    /**
     * Reads the columns in the SELECT's order: type, date, objectId. A stored type name that is no
     * UserActivityType makes valueOf throw, which databaseCall turns into a DatabaseError.
     */
    private fun SqlCursor.toRecord() = UserActivityRecord(
        type = UserActivityType.valueOf(getString(0)!!),
        date = DateTimestampColumnAdapter.decode(getLong(1)!!),
        objectId = getString(2)?.let { ApartmentIdAdapter.decode(it) },
    )

    private suspend fun <T> withDriver(block: (SqlDriver) -> T): T = withContext(Dispatchers.IO) {
        databaseCall { block(driver) }
    }

    /**
     * Version 1. create builds the table in a new file, and migrate changes nothing.
     */
    private object Schema : SqlSchema<QueryResult.Value<Unit>> {
        override val version: Long
            get() = 1

        override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
            driver.execute(null, """
                |CREATE TABLE DbUserActivityRecord (
                |  id INTEGER PRIMARY KEY AUTOINCREMENT,
                |  type TEXT NOT NULL,
                |  date INTEGER NOT NULL,
                |  objectId TEXT
                |)
                """.trimMargin(), 0)
            return QueryResult.Unit
        }

        override fun migrate(
            driver: SqlDriver,
            oldVersion: Long,
            newVersion: Long,
            vararg callbacks: AfterVersion,
        ): QueryResult.Value<Unit> = QueryResult.Unit
    }

    private companion object {
        const val DATABASE_NAME = "jalvomex_app_v1.db"
    }
}
