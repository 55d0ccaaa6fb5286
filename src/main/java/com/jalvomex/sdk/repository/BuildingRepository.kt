/*
 * Declares the building operations the SDK exposes: search, details, construction points, and the
 * favourite-building state with its toggle.
 */
package com.jalvomex.sdk.repository

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.building.BuildingDetails
import com.jalvomex.domain.model.building.BuildingSortType
import com.jalvomex.domain.model.construction.ConstructionStatePoint
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.StateFlow

abstract class BuildingRepository {
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getBuildings(filter: Filter, geoFilter: GeoFilter, limit: Int, offset: Int, sortType: BuildingSortType): List<Building>


    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getBuildingDetails(buildingId: Int): BuildingDetails

    /**
     * The signed-in user's favourite buildings, kept on the server; none while signed out.
     */
    abstract val favoriteBuildingsIds: StateFlow<List<Int>>

    /**
     * Flips a building's favourite state: adds it when it is absent from favoriteBuildingsIds,
     * removes it when present.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun toggleBuildingFavorite(buildingId: Int)
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getConstructionStatePoints(buildingId: Int, houseId: Int): List<ConstructionStatePoint>
}
