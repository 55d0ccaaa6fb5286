/*
 * Holds one value of map state that implements each of the seventeen state interfaces it lists, so
 * code typed against any one of them reads just its own slice of the same object. Building, realty
 * and geo ids are Int, while OSM house and selected house ids are Long. A new state comes from the
 * data class copy, which keeps every field that is not named unchanged.
 */
package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.domain.model.ObjectOfferType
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
import com.jalvomex.sdk.map.jalvomex.state.realty.UserRealtiesState
import com.jalvomex.sdk.map.jalvomex.state.realty.VisitedRealtiesState

/**
 * The filter lists are nullable and default to null, not to empty, so a null filter and an empty
 * filter stay two distinct values; the selection ids also default to null and the offer type to
 * SALE. Three properties are var, so they can be reassigned on an existing instance. A data class
 * uses every constructor property in equals and hashCode, so such a reassignment changes how that
 * instance compares and hashes.
 */
data class OnboardingMapState(
    override val filteredBuildingsIds: List<Int>? = null,
    override val selectedBuildingId: Int? = null,
    override val favoriteBuildingsIds: List<Int> = emptyList(),
    override val visitedBuildingsIds: Set<Int> = emptySet(),
    override val buildingsIdsWithUserRealtyState: Set<Int> = emptySet(),
    override val filteredOSMHousesIds: List<Long>? = null,
    override val selectedOSMHouseId: Long? = null,
    override val visitedOSMHousesIds: Set<Long> = emptySet(),
    override val selectedHousesIds: List<Long> = emptyList(),
    override var filteredProjectHousesIds: List<Long>? = null,
    override val filteredRealties: List<Int>? = null,
    override val selectedRealtyId: Int? = null,
    override val visitedRealtiesIds: Set<Int> = emptySet(),
    override val userRealtiesIds: Set<Int> = emptySet(),
    override var highlightedGeoObjectId: Int? = null,
    override val objectOfferType: ObjectOfferType = ObjectOfferType.SALE,
    override var selected3DModel: SelectedBuilding3DModel? = null
) : FilteredBuildingsState,
    FilteredProjectsHousesState,
    SelectedBuildingState,
    FavoriteBuildingsState,
    VisitedBuildingsState,
    BuildingsWithUserRealtyState,
    FilteredOSMHousesState,
    SelectedOSMHouseState,
    VisitedOSMHousesState,
    SelectedHousesState,
    FilteredRealtiesState,
    SelectedRealtyState,
    VisitedRealtiesState,
    UserRealtiesState,
    HighlightedGeoState,
    ObjectOfferTypeState,
    SelectedBuilding3DModelPointState
