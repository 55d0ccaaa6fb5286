/*
 * Joins FilterRepository, ApartmentRepository and the shared MainMap, which every method here
 * writes to. filteredObjectsUpdates recomputes the map's filtered id lists whenever the applied
 * filter, place or offer type changes. handleMapTap turns a tap into a selection on MainMap plus
 * the pull-up to open, and getStyleUrl builds the style address. Because handleMapTap clears
 * before selecting, one tap leaves at most one of the four selections set.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.FilterRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.map.MapPoint
import com.jalvomex.sdk.map.jalvomex.JalvomexMapInteractionType
import com.jalvomex.sdk.map.jalvomex.JalvomexMapStyleURLResolver
import com.jalvomex.sdk.map.mapbox.MapboxMapView
import com.jalvomex.sdk.modules.map.model.MapPullUpNavigation
import com.jalvomex.sdk.service.debug.DebugService

/**
 * The SDK's side of the main map screen: the main map, the style it is shown on, and what a tap on
 * it opens. A tap selects the object tapped (and marks it visited); a tap on nothing, or
 * [clearSelection] once its pull-up is closed, leaves nothing selected.
 */
class MainMapSharedViewModel internal constructor(
    val mainMap: MainMap,
    private val appState: AppState,
    private val appConfig: AppConfig,
    private val debugService: DebugService,
    private val filterRepository: FilterRepository,
    private val apartmentRepository: ApartmentRepository,
) {

    /**
     * The place the listings are searched in.
     */
    val geoFilter: StateFlow<GeoFilter?> get() = filterRepository.geoFilter

    /**
     * Keeps the map to what the applied filter finds in that place, or to everything while no
     * filter is set; a failed request leaves the map as it was.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun filteredObjectsUpdates(): Flow<Unit> = combine(
        filterRepository.currentObjectOfferTypeFilterFlow, filterRepository.geoFilter, filterRepository.objectOfferType,
    ) { filter, geoFilter, offerType -> Triple(filter, geoFilter?.takeIf { filter.appliedCount > 0 }, offerType) }
        .mapLatest { (filter, geoFilter, offerType) ->
            try {
                // mapLatest cancels this block when a newer filter, place or offer type arrives,
                // so only the latest combination writes to the map; the offer type then picks the
                // rent or the sale endpoints.
                val rent = offerType == ObjectOfferType.RENT
                // geoFilter arrives null when no filter is applied: with appliedCount 0 the
                // combine step drops the place, both lookups are skipped, and null id lists reach
                // MainMap.
                val houses = geoFilter?.let {
                    if (rent) apartmentRepository.getRentHousesMapIds(filter, it) else apartmentRepository.getSaleHousesMapIds(filter, it)
                }
                val realties = geoFilter?.let {
                    if (rent) apartmentRepository.getRentRealtiesMapIds(filter, it) else apartmentRepository.getSaleRealtiesMapIds(filter, it)
                }
                // All three fields are written only after both requests return, so a failure in
                // either leaves the previous lists in place.
                mainMap.filteredBuildingIds = houses?.buildingIds
                mainMap.filteredOSMHousesIds = houses?.osmHouseIds
                mainMap.filteredRealtyIds = realties
            } catch (e: AppError) {
                // The error is caught inside mapLatest, so the flow keeps running and the next
                // change is tried normally.
                logError("Map filter failed: $e")
            }
        }

    /**
     * Reads the country value and the debug switch at call time, so a later change to either needs
     * another call.
     */
    fun getStyleUrl(styleType: MapStyleType): String =
        JalvomexMapStyleURLResolver.resolve(appConfig.productEnv, appState.country.value, styleType, debugService.useDevStreetsMapStyle)

    suspend fun handleMapTap(point: MapPoint, mapView: MapboxMapView): MapPullUpNavigation {
        val interaction = mainMap.getMapTapInteraction(point, mapView)
        // Clearing before the checks below means that a tap on empty map, or on a feature without
        // its id attribute, still drops the previous selection.
        clearSelection()
        val feature = interaction?.feature ?: return MapPullUpNavigation.Hide
        return when (interaction.type) {
            JalvomexMapInteractionType.GEO_OBJECT -> {
                // Ids are read as numbers and narrowed: Int for geo objects, buildings and
                // realties, and Long for OSM houses.
                val geoId = feature.getNumberAttribute(ATTRIBUTE_GEO_OBJECT_ID)?.toInt() ?: return MapPullUpNavigation.Hide
                // A geo object is only highlighted, not selected, and it is not added to any
                // visited set.
                mainMap.highlightedGeoObjectId = geoId
                MapPullUpNavigation.Geo(geoId)
            }
            JalvomexMapInteractionType.OSM_HOUSE -> {
                val osmId = feature.getNumberAttribute(ATTRIBUTE_OSM_ID)?.toLong() ?: return MapPullUpNavigation.Hide
                mainMap.selectedOSMHouseId = osmId
                mainMap.addOSMHouseToVisited(osmId)
                MapPullUpNavigation.OSMHouse(osmId, "")
            }
            // Three interaction types share one path, and each reads the buildingId attribute.
            JalvomexMapInteractionType.PROJECT_HOUSE,
            JalvomexMapInteractionType.PROJECT_CONTOUR,
            JalvomexMapInteractionType.PROJECT_MARKER -> {
                val buildingId = feature.getNumberAttribute(ATTRIBUTE_BUILDING_ID)?.toInt() ?: return MapPullUpNavigation.Hide
                mainMap.selectedBuildingId = buildingId
                mainMap.addBuildingToVisited(buildingId)
                MapPullUpNavigation.BuildingApartments(buildingId)
            }
            JalvomexMapInteractionType.REALTY_MARKER -> {
                val realtyId = feature.getNumberAttribute(ATTRIBUTE_OBJECT_ID)?.toInt() ?: return MapPullUpNavigation.Hide
                mainMap.selectedRealtyId = realtyId
                mainMap.addRealtyToVisited(realtyId)
                MapPullUpNavigation.Realty(realtyId)
            }
        }
    }

    /**
     * Visited sets stay as they are; only the selection and the highlight are reset.
     */
    fun clearSelection() {
        mainMap.highlightedGeoObjectId = null
        mainMap.selectedOSMHouseId = null
        mainMap.selectedBuildingId = null
        mainMap.selectedRealtyId = null
    }

    private companion object {
        const val ATTRIBUTE_GEO_OBJECT_ID = "geo_object_id"
        const val ATTRIBUTE_OSM_ID = "osm_id"
        const val ATTRIBUTE_BUILDING_ID = "buildingId"
        const val ATTRIBUTE_OBJECT_ID = "objectId"
    }
}
