/*
 * Builds a DeveloperRepository that holds an API service and an in-memory cache and adds no
 * members of its own.
 */
package com.jalvomex.sdk.repository

import com.jalvomex.sdk.cache.InMemoryCacheRegistry
import com.jalvomex.sdk.network.JalvomexApiService

internal class DeveloperRepositoryImpl(
    private val apiService: JalvomexApiService,
    private val inMemoryCacheRegistry: InMemoryCacheRegistry,
) : DeveloperRepository()
