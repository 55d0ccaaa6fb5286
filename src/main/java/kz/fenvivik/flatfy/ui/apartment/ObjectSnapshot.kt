/*
 * Renders a listing's map off-screen into a Bitmap. The snapshotter is sized to the display. The
 * style URL is resolved from the product, the country and the normal style, or from the street
 * style when the debug flag asks for it. The object map supplies the camera and draws its own
 * layers once the style has loaded. The Mapbox result is then converted to an Android bitmap.
 */
package kz.fenvivik.flatfy.ui.apartment

import android.content.Context
import android.graphics.Bitmap
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.geo.BuildingGeo
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.sdk.map.MapRect
import com.jalvomex.sdk.map.jalvomex.JalvomexMapStyleURLResolver
import com.jalvomex.sdk.map.mapbox.MapboxSDK
import com.jalvomex.sdk.map.mapbox.snapshot.toMbxAndroidSnapshot
import com.jalvomex.sdk.modules.apartment.map.ObjectMap
import com.jalvomex.sdk.service.debug.DebugService
import kz.fenvivik.flatfy.BuildConfig
import kz.fenvivik.flatfy.ui.common.extensions.getDisplayHeight
import kz.fenvivik.flatfy.ui.common.extensions.getDisplayWidth
import kz.fenvivik.flatfy.ui.main.map.getMapResources
import ua.lun.turfkmp.core.LngLatDefinable

/**
 * A listing's map snapshot, the size of the screen: its object [map] on the country's normal
 * style, fitted to its building (where known) and its [coordinates].
 */
suspend fun MapboxSDK.createObjectSnapshot(
    context: Context,
    map: ObjectMap,
    country: Country,
    debugService: DebugService,
    buildingGeo: BuildingGeo?,
    coordinates: LngLatDefinable,
): Bitmap {
    val snapshotter = getMapSnapshotter().apply {
        // The size is set first because the camera below is built with this same snapshotter.
        setSize(MapRect(0.0, 0.0, getDisplayWidth(context), getDisplayHeight(context)))
    }
    val snapshot = snapshotter.createSnapshot(
        styleUri = JalvomexMapStyleURLResolver.resolve(
            product = BuildConfig.PRODUCT_ENV,
            country = country,
            styleType = MapStyleType.NORMAL,
            alwaysUseStreetMapStyle = debugService.useDevStreetsMapStyle,
        ),
        cameraOptions = map.buildMapCamera(snapshotter, buildingGeo, coordinates),
        styleReady = { style -> map.initialize(style, MapStyleType.NORMAL, context.getMapResources()) },
    )
    return snapshot.toMbxAndroidSnapshot().bitmap
}
