/*
 * Holds every value the main map's sources and layers read, in one mutable object that implements
 * each slice interface. A source typed on one slice, such as LocalSelectedBuilding3DModelSource on
 * SelectedBuilding3DModelPointState, sees only that slice, while all slices share these same
 * fields. Setting a var here changes the value and nothing more. This class raises no notice of
 * the change, so the map learns of it only through whatever code applies the state to its
 * subscribers.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.sdk.map.GeoJsonSourceData
import com.jalvomex.sdk.map.jalvomex.state.geo.HighlightedGeoState
import com.jalvomex.sdk.map.jalvomex.state.house.SelectedHousesState
import com.jalvomex.sdk.map.jalvomex.state.osm.FilteredOSMHousesState
import com.jalvomex.sdk.map.jalvomex.state.osm.SelectedOSMHouseState
import com.jalvomex.sdk.map.jalvomex.state.osm.VisitedOSMHousesState
import com.jalvomex.sdk.map.jalvomex.state.project.BuildingsWithUserRealtyState
import com.jalvomex.sdk.map.jalvomex.state.project.FavoriteBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.project.FilteredBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.project.FilteredProjectsHousesState
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuilding3DModel
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuilding3DModelPointState
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuildingState
import com.jalvomex.sdk.map.jalvomex.state.project.VisitedBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.realty.FilteredRealtiesState
import com.jalvomex.sdk.map.jalvomex.state.realty.ObjectOfferTypeState
import com.jalvomex.sdk.map.jalvomex.state.realty.SelectedRealtyState
import com.jalvomex.sdk.map.jalvomex.state.realty.UserRealtiesPointsState
import com.jalvomex.sdk.map.jalvomex.state.realty.UserRealtiesState
import com.jalvomex.sdk.map.jalvomex.state.realty.VisitedRealtiesState

/**
 * The main map's state, every slice in one object. Filters start off (null); three fields go by
 * shorter names than their slices, which read them.
 */
class MainMapState(
    override var selectedBuildingId: Int? = null,
    var selectedBuilding3DModel: SelectedBuilding3DModel? = null,
    var filteredBuildingIds: List<Int>? = null,
    override var favoriteBuildingsIds: List<Int> = emptyList(),
    override var visitedBuildingsIds: Set<Int> = emptySet(),
    override var buildingsIdsWithUserRealtyState: Set<Int> = emptySet(),
    override var selectedOSMHouseId: Long? = null,
    override var filteredOSMHousesIds: List<Long>? = null,
    override var visitedOSMHousesIds: Set<Long> = emptySet(),
    override var selectedHousesIds: List<Long> = emptyList(),
    override var filteredProjectHousesIds: List<Long>? = null,
    var filteredRealtyIds: List<Int>? = null,
    override var selectedRealtyId: Int? = null,
    override var visitedRealtiesIds: Set<Int> = emptySet(),
    override var userRealtiesIds: Set<Int> = emptySet(),
    override var userRealtiesPoints: GeoJsonSourceData = GeoJsonSourceData.Empty,
    override var highlightedGeoObjectId: Int? = null,
    override var objectOfferType: ObjectOfferType = ObjectOfferType.SALE,
) : SelectedBuildingState, SelectedBuilding3DModelPointState, FilteredBuildingsState, FavoriteBuildingsState,
    VisitedBuildingsState, BuildingsWithUserRealtyState, SelectedOSMHouseState, FilteredOSMHousesState,
    VisitedOSMHousesState, SelectedHousesState, FilteredProjectsHousesState, FilteredRealtiesState,
    SelectedRealtyState, VisitedRealtiesState, UserRealtiesState, UserRealtiesPointsState, HighlightedGeoState,
    ObjectOfferTypeState {

    // Reads through to selectedBuilding3DModel, so setting that var is what
    // LocalSelectedBuilding3DModelSource draws as its single point, or clears when the var is
    // null.
    override val selected3DModel get() = selectedBuilding3DModel
    // Getter only, so the slice can read the list but not replace it; writes go through
    // filteredBuildingIds.
    override val filteredBuildingsIds get() = filteredBuildingIds
    // The same holds for realties: the slice reads the current filteredRealtyIds on every access,
    // not a value taken earlier.
    override val filteredRealties get() = filteredRealtyIds
}
