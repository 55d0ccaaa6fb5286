/*
 * Implements layout lookups as a read-through in-memory cache in front of the API service. Each
 * method first asks InMemoryCacheRegistry for a value. On a miss it fetches from the API, stores
 * the result and then returns it. Both building-level lists use the building id as the key, and
 * single group details use a composite key.
 */
package com.jalvomex.sdk.repository

import com.jalvomex.domain.model.layout.LayoutGroup
import com.jalvomex.domain.model.layout.LayoutGroupDetails
import com.jalvomex.sdk.cache.InMemoryCacheRegistry
import com.jalvomex.sdk.database.JalvomexCountryDatabaseService
import com.jalvomex.sdk.network.JalvomexApiService

internal class LayoutRepositoryImpl(
    val countryDatabaseService: JalvomexCountryDatabaseService,
    val apiService: JalvomexApiService,
    private val inMemoryCacheRegistry: InMemoryCacheRegistry
) : LayoutRepository() {
    /**
     * Only a null from getList counts as a miss, so a cached empty list is returned without
     * calling the API.
     */
    override suspend fun getAllLayoutGroupsDetails(buildingId: Int): List<LayoutGroupDetails> {
        var result = inMemoryCacheRegistry.getList(
            key = buildingId,
            keyType = Int::class,
            valueType = LayoutGroupDetails::class
        )
        if (result == null) {
            // If the API call throws, setList is never reached, so nothing is cached and the error
            // goes to the caller.
            result = apiService.getBuildingLayoutGroupsDetails(buildingId)
            inMemoryCacheRegistry.setList(
                key = buildingId,
                list = result,
                keyType = Int::class,
                valueType = LayoutGroupDetails::class
            )
        }
        return result
    }

    override suspend fun getLayoutGroupsDetails(buildingId: Int, groupId: Int): LayoutGroupDetails {
        // Data class equality covers both ids, so building 5 with group 2 and building 5 with
        // group 3 are separate cache entries.
        val key = LayoutGroupCacheKey(buildingId, groupId)
        var result: LayoutGroupDetails? = inMemoryCacheRegistry.getValue(
            key = key,
            keyType = LayoutGroupCacheKey::class,
            valueType = LayoutGroupDetails::class
        )
        if (result == null) {
            result = apiService.getBuildingLayoutGroupDetails(buildingId, groupId)
            inMemoryCacheRegistry.setValue(
                key = key,
                value = result,
                keyType = LayoutGroupCacheKey::class,
                valueType = LayoutGroupDetails::class,
            )
        }
        return result
    }

    /**
     * Uses the same Int key as getAllLayoutGroupsDetails; the only difference between the two
     * lookups is the valueType argument, LayoutGroup instead of LayoutGroupDetails.
     */
    override suspend fun getLayoutGroups(buildingId: Int): List<LayoutGroup> {
        var result = inMemoryCacheRegistry.getList(
            key = buildingId,
            keyType = Int::class,
            valueType = LayoutGroup::class
        )
        if (result == null) {
            result = apiService.getBuildingLayoutGroups(buildingId)
            inMemoryCacheRegistry.setList(
                key = buildingId,
                list = result,
                keyType = Int::class,
                valueType = LayoutGroup::class
            )
        }
        return result
    }

    /**
     * Private, so only this class builds these keys; its generated equals and hashCode make two
     * keys with the same buildingId and groupId match.
     */
    private data class LayoutGroupCacheKey(
        val buildingId: Int,
        val groupId: Int
    )
}
