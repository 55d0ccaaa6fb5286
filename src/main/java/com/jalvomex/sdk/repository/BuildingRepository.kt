package com.jalvomex.sdk.repository

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.building.BuildingDetails
import kotlin.coroutines.cancellation.CancellationException

abstract class BuildingRepository {
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getBuildingDetails(buildingId: Int): BuildingDetails
}
