/*
 * Holds the map state for the realty form map as one mutable object that implements seven map
 * state interfaces, so the same instance can be passed to any layer whose state type requires one
 * of them. The filtered and selected id fields start as null, while visited and selected houses
 * start empty. objectOfferType is the only val, so it is fixed for each instance and defaults to
 * SALE.
 */
package com.jalvomex.sdk.modules.realtyform.map

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.sdk.map.jalvomex.state.house.SelectedHousesState
import com.jalvomex.sdk.map.jalvomex.state.osm.FilteredOSMHousesState
import com.jalvomex.sdk.map.jalvomex.state.osm.SelectedOSMHouseState
import com.jalvomex.sdk.map.jalvomex.state.osm.VisitedOSMHousesState
import com.jalvomex.sdk.map.jalvomex.state.project.FilteredBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuildingState
import com.jalvomex.sdk.map.jalvomex.state.realty.ObjectOfferTypeState

data class RealtyFormMapState(
    override var filteredBuildingsIds: List<Int>? = null,
    override var selectedBuildingId: Int? = null,
    override var filteredOSMHousesIds: List<Long>? = null,
    override var selectedOSMHouseId: Long? = null,
    override var visitedOSMHousesIds: Set<Long> = emptySet(),
    override var selectedHousesIds: List<Long> = emptyList(),
    override val objectOfferType: ObjectOfferType = ObjectOfferType.SALE,
) :
    FilteredBuildingsState,
    SelectedBuildingState,
    FilteredOSMHousesState,
    SelectedOSMHouseState,
    VisitedOSMHousesState,
    SelectedHousesState,
    ObjectOfferTypeState
