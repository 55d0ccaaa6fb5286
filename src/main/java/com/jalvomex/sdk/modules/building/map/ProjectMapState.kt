/*
 * Holds one mutable set of map state: selected, filtered, favorite and visited building ids,
 * selected house ids, OSM house selection, filter and visits, filtered project house ids, and the
 * offer type. It implements eleven state interfaces, so code that needs one slice can take this
 * object as that interface. All values live in this one instance.
 */
package com.jalvomex.sdk.modules.building.map

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.sdk.map.jalvomex.state.house.SelectedHousesState
import com.jalvomex.sdk.map.jalvomex.state.osm.FilteredOSMHousesState
import com.jalvomex.sdk.map.jalvomex.state.osm.SelectedOSMHouseState
import com.jalvomex.sdk.map.jalvomex.state.osm.VisitedOSMHousesState
import com.jalvomex.sdk.map.jalvomex.state.project.BuildingsWithUserRealtyState
import com.jalvomex.sdk.map.jalvomex.state.project.FavoriteBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.project.FilteredBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.project.FilteredProjectsHousesState
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuildingState
import com.jalvomex.sdk.map.jalvomex.state.project.VisitedBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.realty.ObjectOfferTypeState

/**
 * Only selectedBuildingId, filteredBuildingsIds, filteredProjectHousesIds and objectOfferType can
 * be reassigned in place; changing any other field needs a new instance. The filtered lists start
 * differently: buildings and OSM houses start as empty lists, project houses start as null.
 */
class ProjectMapState(
    override var selectedBuildingId: Int? = null,
    override var filteredBuildingsIds: List<Int>? = listOf(),
    override val selectedHousesIds: List<Long> = listOf(),
    override val favoriteBuildingsIds: List<Int> = listOf(),
    override val visitedBuildingsIds: Set<Int> = emptySet(),
    override val buildingsIdsWithUserRealtyState: Set<Int> = emptySet(),
    override val filteredOSMHousesIds: List<Long>? = listOf(),
    override val selectedOSMHouseId: Long? = null,
    override val visitedOSMHousesIds: Set<Long> = emptySet(),
    override var filteredProjectHousesIds: List<Long>? = null,
    override var objectOfferType: ObjectOfferType = ObjectOfferType.SALE,
) : FilteredBuildingsState, SelectedBuildingState, SelectedHousesState, FavoriteBuildingsState,
    VisitedBuildingsState, BuildingsWithUserRealtyState,
    SelectedOSMHouseState, FilteredOSMHousesState, VisitedOSMHousesState, FilteredProjectsHousesState, ObjectOfferTypeState
