/*
 * Forwards building queries to the API, caches details in the in-memory registry, and keeps the
 * favourite-building ids in AppState. A collector started at construction reloads those ids from
 * the server for each new user and empties them on sign-out. toggleBuildingFavorite changes them
 * on the server and then locally. Both run under the same mutex, so a toggle and a reload don't
 * interleave.
 */
package com.jalvomex.sdk.repository

import com.jalvomex.domain.extensions.tryLaunchOrIgnore
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.building.BuildingDetails
import com.jalvomex.domain.model.building.BuildingSortType
import com.jalvomex.domain.model.construction.ConstructionStatePoint
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.JalvomexSdkCoroutineScope
import com.jalvomex.sdk.cache.InMemoryCacheRegistry
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.database.JalvomexCountryDatabaseService
import com.jalvomex.sdk.network.JalvomexApiService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Building details from the server, kept in memory once loaded. Favourite buildings belong to the
 * signed-in user: they are kept on the server, fetched at sign-in and dropped at sign-out.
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

    /**
     * A cached entry is returned with no request; on a miss the server's details are stored, so
     * later calls for that id skip the network.
     */
    override suspend fun getBuildingDetails(buildingId: Int): BuildingDetails =
        inMemoryCacheRegistry.getValue(buildingId, Int::class, BuildingDetails::class)
            ?: apiService.getBuildingDetails(buildingId).also {
                inMemoryCacheRegistry.setValue(buildingId, it, Int::class, BuildingDetails::class)
            }

    /**
     * Read-only view of the AppState flow that the collector and toggleBuildingFavorite write.
     */
    override val favoriteBuildingsIds: StateFlow<List<Int>> = appState.favoriteBuildingsIds.asStateFlow()

    /** Keeps a heart toggled right after sign-in from being undone by the sign-in's reload. */
    private val favoritesLock = Mutex()

    init {
        JalvomexSdkCoroutineScope.tryLaunchOrIgnore {
            appState.user.distinctUntilChangedBy { it?.id }.collectLatest { user ->
                favoritesLock.withLock {
                    appState.favoriteBuildingsIds.value = if (user != null) {
                        try {
                            apiService.getFavoriteBuildingsIds()
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            emptyList()
                        }
                    } else emptyList()
                }
            }
        }
    }

    override suspend fun toggleBuildingFavorite(buildingId: Int) = favoritesLock.withLock {
        // The list is read inside the lock, so it reflects any reload that finished first; with
        // ids [3, 5], toggling 5 removes it on the server and leaves [3], and toggling 7 adds it
        // and gives [3, 5, 7].
        val ids = appState.favoriteBuildingsIds.value
        // If the server call throws, the assignment below is skipped and the local list stays as
        // it was.
        if (buildingId in ids) apiService.removeBuildingFromFavorites(buildingId) else apiService.addBuildingToFavorites(buildingId)
        appState.favoriteBuildingsIds.value = if (buildingId in ids) ids - buildingId else ids + buildingId
    }
    override suspend fun getConstructionStatePoints(buildingId: Int, houseId: Int): List<ConstructionStatePoint> =
        apiService.getConstructionStatePoints(buildingId, houseId)
}
