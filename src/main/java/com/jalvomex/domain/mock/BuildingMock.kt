/*
 * Holds one fixed Building sample for previews and tests, with one generated image, one developer
 * and no labels or phones.
 */
package com.jalvomex.domain.mock

import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.developer.BaseDeveloper
import com.jalvomex.domain.model.developer.DeveloperOffer

object BuildingMock {

    /**
     * hasAirflight is false with a null airflight, the same pairing toBuilding derives when a
     * building has none.
     */
    val building = Building(
        id = 1,
        minPriceSqm = 1_000,
        developerOffer = DeveloperOffer.AVAILABLE,
        name = "Building",
        address = "Building address",
        hasAirflight = false,
        airflight = null,
        images = listOf(ImageMock.generateImage("building")),
        developers = listOf(BaseDeveloper(id = 1, name = "Developer")),
        labels = emptyList(),
        phones = emptyList(),
        isPricesVisible = true,
        isLeadFormAvailable = true,
        isLeadPhonesAvailable = true,
        geoObjectId = 1,
    )
}
