package com.jalvomex.sdk.service.deeplink

import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.geo.MapCamera

/**
 * Where a link leads in the app.
 */
sealed class DeepLinkNavigation {

    data class Apartment(val apartmentId: ApartmentId) : DeepLinkNavigation()

    data class Building(val buildingId: Int) : DeepLinkNavigation()

    data class Map(val cameraAction: CameraAction?) : DeepLinkNavigation() {
        /**
         * Where the map moves to when the link opens it.
         */
        data class CameraAction(val camera: MapCamera)
    }
}
