/*
 * Declares the contract for geographic data: the geo object hierarchy (main, root, children,
 * locality, geometry), forward and reverse geocoding, address autocomplete and building geo. The
 * selected country and locale are exposed as StateFlows. setCountry takes both together and may
 * throw, while getAvailableCountries is a plain synchronous call with no declared errors. The last
 * map style and camera are kept as read-write properties.
 */
package com.jalvomex.sdk.repository

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.geo.BuildingGeo
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.domain.model.geo.GeocodingAutocompleteResult
import com.jalvomex.domain.model.geo.GeocodingResult
import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.domain.model.locale.Locale

import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.flow.StateFlow

import ua.lun.turfkmp.core.LngLatDefinable
import ua.lun.turfkmp.geojson.geometry.GeoJsonGeometry

abstract class GeoRepository {
    /**
     * Plain vars rather than flows, so nothing is notified when they change; implementations must
     * supply both a getter and a setter.
     */
    abstract var lastMapStyleType: MapStyleType
    abstract var lastCamera: MapCamera

    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getMainGeoObjects(): List<GeoObject>
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getRootGeoObjects(): List<GeoObject>
    /**
     * Read-only flows; setCountry below is the only member here that receives a new country and
     * locale, and it takes both in one call.
     */
    abstract val country: StateFlow<Country>
    abstract val locale: StateFlow<Locale>
    abstract fun getAvailableCountries(): List<Country>
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun setCountry(country: Country, locale: Locale)
    /**
     * Forward geocoding needs an external id, the address text and the geo object id to search
     * within.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun geocoding(externalId: String, address: String, geoObjectId: Int): GeocodingResult
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getBuildingGeo(buildingId: Int): BuildingGeo
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getGeoObjects(ids: List<Int>): List<GeoObject>
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getGeoObject(id: Int): GeoObject
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getGeoObjectChildren(id: Int): List<GeoObject>
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getGeoObjectLocality(id: Int): GeoObject
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getGeoObjectGeometry(id: Int): GeoJsonGeometry
    /**
     * Reverse geocoding returns every match for a point, while findGeoObject returns a single
     * GeoObject for one.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun reverseGeocoding(coordinates: LngLatDefinable): List<GeocodingResult>
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getGeocodingAutocomplete(query: String, geoObjectId: Int): List<GeocodingAutocompleteResult>
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun findGeoObject(coordinates: LngLatDefinable): GeoObject


    companion object {
        // key under which the root geo object is kept in the in-memory cache
        const val IN_MEMORY_CACHE_ROOT_GEO_OBJECT_KEY = Int.MIN_VALUE
        /**
         * One day as a kotlin.time.Duration; internal, so it is visible only within this module.
         */
        internal val GEO_OBJECT_GEOMETRY_TTL = 1.toDuration(DurationUnit.DAYS)
    }
}
