package com.jalvomex.sdk.database

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.useractivity.UserActivityRecord
import com.jalvomex.domain.model.useractivity.UserActivityType
import kotlin.coroutines.cancellation.CancellationException

/**
 * The app's own database, the same for every country: the records of the user's activity.
 */
interface JalvomexAppDatabaseService {

    @Throws(AppError::class, CancellationException::class)
    suspend fun insertUserActivityRecord(record: UserActivityRecord)

    /**
     * The records of this type, oldest first.
     */
    @Throws(AppError::class, CancellationException::class)
    suspend fun getUserActivityRecords(type: UserActivityType): List<UserActivityRecord>

    @Throws(AppError::class, CancellationException::class)
    suspend fun getUserActivityRecordsCount(type: UserActivityType): Int

    @Throws(AppError::class, CancellationException::class)
    suspend fun deleteUserActivityRecords(types: List<UserActivityType>)
}
