package com.jalvomex.sdk.repository

import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.building.BuildingDetails
import com.jalvomex.domain.model.building.BuildingSortType
import com.jalvomex.domain.model.construction.ConstructionStatePoint
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.cache.InMemoryCacheRegistry
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.database.JalvomexCountryDatabaseService
import com.jalvomex.sdk.network.JalvomexApiService
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Building details from the server, kept in memory once loaded.
 */
internal class BuildingRepositoryImpl(
    private val appConfig: AppConfig,
    private val apiService: JalvomexApiService,
    private val countryDatabaseService: JalvomexCountryDatabaseService,
    private val appState: AppState,
    private val inMemoryCacheRegistry: InMemoryCacheRegistry,
) : BuildingRepository() {

    override suspend fun getBuildings(
        filter: Filter,
        geoFilter: GeoFilter,
        limit: Int,
        offset: Int,
        sortType: BuildingSortType,
    ): List<Building> = apiService.getBuildings(filter, geoFilter, limit, offset, sortType)

    override suspend fun getBuildingDetails(buildingId: Int): BuildingDetails =
        inMemoryCacheRegistry.getValue(buildingId, Int::class, BuildingDetails::class)
            ?: apiService.getBuildingDetails(buildingId).also {
                inMemoryCacheRegistry.setValue(buildingId, it, Int::class, BuildingDetails::class)
            }

    override val favoriteBuildingsIds: StateFlow<List<Int>> = appState.favoriteBuildingsIds.asStateFlow()

    override fun toggleBuildingFavorite(buildingId: Int) {
        val ids = appState.favoriteBuildingsIds.value
        appState.favoriteBuildingsIds.value = if (buildingId in ids) ids - buildingId else ids + buildingId
    }
    override suspend fun getConstructionStatePoints(buildingId: Int, houseId: Int): List<ConstructionStatePoint> =
        apiService.getConstructionStatePoints(buildingId, houseId)
}
