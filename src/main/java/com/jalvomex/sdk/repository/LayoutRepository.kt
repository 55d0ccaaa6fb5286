/*
 * Declares building layout lookups: the details of all layout groups, the details of one group by
 * building and group id, and the plain group list, each declaring AppError and
 * CancellationException.
 */
package com.jalvomex.sdk.repository

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.layout.LayoutGroup
import com.jalvomex.domain.model.layout.LayoutGroupDetails

import kotlin.coroutines.cancellation.CancellationException

abstract class LayoutRepository {
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getAllLayoutGroupsDetails(buildingId: Int): List<LayoutGroupDetails>
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getLayoutGroupsDetails(buildingId: Int, groupId: Int): LayoutGroupDetails
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getLayoutGroups(buildingId: Int): List<LayoutGroup>
}
