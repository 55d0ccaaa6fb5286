/*
 * Each call suspends and declares AppError and CancellationException as the errors callers must
 * handle. Search results and the recent places are kept apart: one call reads the recent list and
 * another adds to it.
 */
package com.jalvomex.sdk.repository

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.search.SearchGeoObject
import com.jalvomex.domain.model.search.SearchResults
import kotlin.coroutines.cancellation.CancellationException

/**
 * Search over places and buildings, and the places chosen before.
 */
abstract class SearchRepository {

    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun search(query: String): SearchResults

    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getRecentGeoObjects(): List<SearchGeoObject>

    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun addRecentGeoObject(geoObject: SearchGeoObject)
}
