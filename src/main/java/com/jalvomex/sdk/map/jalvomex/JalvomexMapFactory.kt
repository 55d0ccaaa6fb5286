/*
 * Declares one creation method per map screen. Screen-specific inputs such as ids, offer type,
 * country and locale arrive as arguments, and the implementation supplies the shared dependencies.
 */
package com.jalvomex.sdk.map.jalvomex

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.sdk.modules.apartment.map.ObjectMap
import com.jalvomex.sdk.modules.building.map.ProjectMap
import com.jalvomex.sdk.modules.map.MainMap
import com.jalvomex.sdk.modules.onboarding.map.OnboardingMap
import com.jalvomex.sdk.modules.realtyform.map.RealtyFormMap
import ua.lun.turfkmp.core.LngLatDefinable

/**
 * Makes the app's maps. Each is shown once initialized on a loaded style (BaseJalvomexMap).
 */
interface JalvomexMapFactory {
    fun createMainMap(): MainMap

    /**
     * Here buildingId is required, unlike in createObjectMap, where the object may lack a
     * building.
     */
    fun createProjectMap(buildingId: Int, objectOfferType: ObjectOfferType, country: Country, locale: Locale): ProjectMap

    fun createOnboardingMap(): OnboardingMap

    fun createRealtyFormMap(): RealtyFormMap

    /**
     * buildingId, osmHouseId and buildingHouses may be null, while apartmentId and
     * currentCoordinate are always required.
     */
    fun createObjectMap(
        buildingId: Int?,
        apartmentId: Int,
        osmHouseId: Long?,
        offerType: ObjectOfferType,
        buildingHouses: List<Long>?,
        currentCoordinate: LngLatDefinable,
        country: Country,
        locale: Locale,
    ): ObjectMap
}
