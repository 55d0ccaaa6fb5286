/*
 * Holds the map's display state in one mutable object that implements thirteen state interfaces,
 * one for each property. Any code that needs only one of these slices, such as the selected
 * building or the offer type, can be given this same instance. Changes made through one interface
 * are therefore visible through all the others.
 */
package com.jalvomex.sdk.modules.apartment.map

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.sdk.map.GeoJsonSourceData
import com.jalvomex.sdk.map.jalvomex.state.house.HousesPointsState
import com.jalvomex.sdk.map.jalvomex.state.house.SelectedHousesState
import com.jalvomex.sdk.map.jalvomex.state.osm.FilteredOSMHousesState
import com.jalvomex.sdk.map.jalvomex.state.osm.SelectedOSMHouseState
import com.jalvomex.sdk.map.jalvomex.state.osm.VisitedOSMHousesState
import com.jalvomex.sdk.map.jalvomex.state.project.FavoriteBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.project.FilteredBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.project.FilteredProjectsHousesState
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuilding3DModel
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuilding3DModelPointState
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuildingState
import com.jalvomex.sdk.map.jalvomex.state.project.VisitedBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.realty.ObjectOfferTypeState
import com.jalvomex.sdk.map.jalvomex.state.realty.SelectedRealtyState

/**
 * By default nothing is selected, the houses points source is GeoJsonSourceData.Empty and the
 * offer type is SALE. The three filtered id lists default to null rather than an empty list, so
 * consumers can tell those two values apart. Favorite, visited and filtered OSM ids are val, so
 * changing them means building a new instance.
 */
class ObjectMapState(
    override var housesPoints: GeoJsonSourceData = GeoJsonSourceData.Empty,
    override var filteredBuildingsIds: List<Int?>? = null,
    override var selectedBuildingId: Int? = null,
    override var selectedOSMHouseId: Long? = null,
    override var selectedHousesIds: List<Long?> = emptyList(),
    override var filteredProjectHousesIds: List<Long?>? = null,
    override var selectedRealtyId: Int? = null,
    override val favoriteBuildingsIds: List<Int?> = emptyList(),
    override val visitedBuildingsIds: Set<Int?> = emptySet(),
    override val filteredOSMHousesIds: List<Long?>? = null,
    override val visitedOSMHousesIds: Set<Long?> = emptySet(),
    override var objectOfferType: ObjectOfferType = ObjectOfferType.SALE,
    override var selected3DModel: SelectedBuilding3DModel? = null,
) : HousesPointsState,
    FilteredBuildingsState,
    SelectedBuildingState,
    SelectedHousesState,
    FavoriteBuildingsState,
    VisitedBuildingsState,
    SelectedOSMHouseState,
    FilteredOSMHousesState,
    FilteredProjectsHousesState,
    VisitedOSMHousesState,
    SelectedRealtyState,
    ObjectOfferTypeState,
    SelectedBuilding3DModelPointState
