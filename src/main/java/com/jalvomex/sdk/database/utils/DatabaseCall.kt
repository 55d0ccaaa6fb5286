package com.jalvomex.sdk.database.utils

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.error.DatabaseError
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs a database operation; a failure other than an AppError or a cancellation reaches the
 * caller as a DatabaseError.
 */
internal inline fun <T> databaseCall(block: () -> T): T {
    try {
        return block()
    } catch (e: AppError) {
        throw e
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        throw DatabaseError(e)
    }
}
