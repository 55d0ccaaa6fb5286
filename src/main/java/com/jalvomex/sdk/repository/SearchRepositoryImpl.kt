/*
 * Passes each call straight on. Search goes to the API service, and reading or adding recent
 * places goes to the country database service, so the recent list follows whichever country that
 * service was last set to.
 */
package com.jalvomex.sdk.repository

import com.jalvomex.domain.model.search.SearchGeoObject
import com.jalvomex.domain.model.search.SearchResults
import com.jalvomex.sdk.database.JalvomexCountryDatabaseService
import com.jalvomex.sdk.network.JalvomexApiService

/**
 * Results come from the server, the recent places from the country's database.
 */
internal class SearchRepositoryImpl(
    private val apiService: JalvomexApiService,
    private val countryDatabaseService: JalvomexCountryDatabaseService,
) : SearchRepository() {

    override suspend fun search(query: String): SearchResults = apiService.search(query)

    override suspend fun getRecentGeoObjects(): List<SearchGeoObject> = countryDatabaseService.getSearchHistoryGeoObjects()

    override suspend fun addRecentGeoObject(geoObject: SearchGeoObject) = countryDatabaseService.addSearchHistoryGeoObject(geoObject)
}
