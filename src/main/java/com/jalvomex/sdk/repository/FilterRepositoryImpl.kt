/*
 * Holds the sale and rent filters in memory and the geo filter in user storage, and passes
 * searches and counts to the API. The offer type in AppState picks which filter applyFilter writes
 * and which one currentObjectOfferTypeFilterFlow emits. A collector on the country, started in
 * init, replaces the geo filter with the country's first main geo object.
 */
package com.jalvomex.sdk.repository

import com.jalvomex.domain.extensions.tryLaunchOrIgnore
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.filter.option.ExternalFilter
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.cache.InMemoryCacheRegistry
import com.jalvomex.sdk.database.JalvomexCountryDatabaseService
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.service.AppFeaturesService
import com.jalvomex.sdk.storage.UserStorage
import com.jalvomex.sdk.storage.UserStorageKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * One filter for sale and one for rent, held for this run; the geo filter is kept in storage.
 * Counts come from the server.
 */
internal class FilterRepositoryImpl(
    private val appState: AppState,
    private val apiService: JalvomexApiService,
    private val userStorage: UserStorage,
    private val appFeaturesService: AppFeaturesService,
    private val countryDatabaseService: JalvomexCountryDatabaseService,
    private val inMemoryCacheRegistry: InMemoryCacheRegistry,
    private val coroutineScope: CoroutineScope,
) : FilterRepository() {

    /**
     * Both filters start fresh on each construction and are not saved, unlike the geo filter.
     */
    private val saleFilter = MutableStateFlow(Filter())
    private val rentFilter = MutableStateFlow(Filter.createForRent())
    /**
     * Starts from the stored geo filter; when this is null, init loads a default at once.
     */
    private val _geoFilter = MutableStateFlow(userStorage.get(UserStorageKey.GEO_FILTER, GeoFilter.serializer()))

    /**
     * Listings are searched in the country's first main place until another is chosen, and again
     * whenever the country changes, unless a place is chosen while that one loads.
     */
    init {
        // A StateFlow replays its current value, so drop(0) loads a default for the current
        // country right away when nothing is stored, while drop(1) keeps a stored place at start
        // and only resets it on a later country change.
        appState.country.drop(if (_geoFilter.value == null) 0 else 1).onEach {
            // The value before the request is captured; the default is applied only if the geo
            // filter still equals it when the answer arrives, and an empty answer changes nothing.
            val chosen = _geoFilter.value
            coroutineScope.tryLaunchOrIgnore {
                val first = apiService.getMainGeoObjects().firstOrNull()
                if (first != null && _geoFilter.value == chosen) setGeoFilter(GeoFilter(first.id))
            }
        }.launchIn(coroutineScope)
    }

    override val objectOfferType: StateFlow<ObjectOfferType> = appState.objectOfferType
    override val geoFilter: StateFlow<GeoFilter?> = _geoFilter.asStateFlow()

    /**
     * combine emits whenever any of the three changes, so editing the sale filter while on rent
     * emits the unchanged rent filter again.
     */
    override val currentObjectOfferTypeFilterFlow: Flow<Filter> =
        combine(objectOfferType, saleFilter, rentFilter) { offerType, sale, rent ->
            if (offerType == ObjectOfferType.RENT) rent else sale
        }

    override fun setGeoFilter(geoFilter: GeoFilter) {
        // Storage is written before the flow, so collectors reacting to the new value find it
        // already saved.
        userStorage.set(UserStorageKey.GEO_FILTER, GeoFilter.serializer(), geoFilter)
        _geoFilter.value = geoFilter
    }

    override fun applyFilter(filter: Filter) {
        // The offer type is read at call time; a filter applied under sale stays with sale after
        // switching to rent.
        if (objectOfferType.value == ObjectOfferType.RENT) rentFilter.value = filter else saleFilter.value = filter
    }

    override suspend fun getExternalFilters(): List<ExternalFilter> = apiService.getExternalFilters(objectOfferType.value)

    override fun getSaleFilter(): Filter = saleFilter.value

    override fun getRentFilter(): Filter = rentFilter.value

    override suspend fun getProjectsFilterResultCount(filter: Filter, geoFilter: GeoFilter?): Int =
        apiService.getProjectsFilterResultCount(filter, geoFilter)

    override suspend fun getApartmentFilterResultCount(filter: Filter, geoFilter: GeoFilter?, complexId: Int?, osmId: Long?): Int =
        apiService.getApartmentFilterResultCount(filter, geoFilter, complexId, osmId)

    override suspend fun getRentRealtyFilterResultCount(filter: Filter, geoFilter: GeoFilter?, complexId: Int?, osmId: Long?): Int =
        apiService.getRentRealtyFilterResultCount(filter, geoFilter, complexId, osmId)
}
