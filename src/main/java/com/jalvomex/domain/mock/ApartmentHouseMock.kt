/*
 * Fixed sample apartment houses. house2 and house3 are copies of house1 with a few fields
 * overridden, so edits to house1 carry into every field they do not set.
 */
package com.jalvomex.domain.mock

import com.jalvomex.domain.model.apartment.ApartmentHouse
import com.jalvomex.domain.model.construction.ConstructionStatus
import com.jalvomex.domain.model.developer.DeveloperOffer

object ApartmentHouseMock {

    val house1 = ApartmentHouse(
        id = 1,
        name = "House 1",
        constructionStatus = ConstructionStatus.READY,
        developerOffer = DeveloperOffer.AVAILABLE,
        floorCount = 9,
        deadline = 2022,
        deadlineIso = null,
    )

    /**
     * Only id, name, status and deadline differ; the floor count stays 9.
     */
    val house2 = house1.copy(id = 2, name = "House 2", constructionStatus = ConstructionStatus.CONSTRUCTION, deadline = 2026)

    val house3 = house1.copy(id = 3, name = "House 3", floorCount = 16)
}
