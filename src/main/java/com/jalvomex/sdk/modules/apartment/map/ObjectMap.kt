/*
 * Builds the map shown for one listing; the base class drives the steps and this class supplies
 * each one. initializeMapState copies the constructor values into state. initializeMapSources
 * wraps the tile source and adds a points source fed from that state. initializeMapLayers puts a
 * pin layer on the points source. The three optional 3D house layers are registered as delegates
 * when the object is built, and each is handed the same state.
 */
package com.jalvomex.sdk.modules.apartment.map

import com.jalvomex.domain.ProductEnv
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.geo.BuildingGeo
import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.sdk.map.jalvomex.BaseJalvomexMap
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.expressions.ATTRIBUTE_OBJECT_ID
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerFactory
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapOptionalLayerDelegate
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseProjectFillExtrusionLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseRentFillExtrusionLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseSaleFillExtrusionLayer
import com.jalvomex.sdk.map.jalvomex.snapshot.snapshotCamera
import com.jalvomex.sdk.map.jalvomex.source.JalvomexMapSourceFactory
import com.jalvomex.sdk.map.jalvomex.source.JalvomexMapSourceIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.mapbox.MapboxMapCameraBuilder
import com.jalvomex.sdk.map.mapbox.MapboxMapView
import com.jalvomex.sdk.map.mapbox.MapboxSDK
import com.jalvomex.sdk.map.mapbox.layer.MapboxSymbolLayer
import com.jalvomex.sdk.map.mapbox.source.MapboxGeoJsonSource
import com.jalvomex.sdk.map.mapbox.source.MapboxVectorSource
import com.jalvomex.sdk.map.state.EmptyMapState
import com.jalvomex.sdk.modules.apartment.map.layer.ObjectMapHouseMarkerLayer
import com.jalvomex.sdk.modules.apartment.map.source.LocalHousesPointsSource
import com.jalvomex.sdk.service.debug.DebugService
import ua.lun.turfkmp.core.LngLatDefinable

/**
 * The map of one listing, for its snapshot: its building or OSM house stands out and a pin marks
 * where the listing is.
 */
class ObjectMap(
    mapboxSDK: MapboxSDK,
    private val buildingId: Int?,
    private val apartmentId: Int,
    private val osmHouseId: Long?,
    private val offerType: ObjectOfferType,
    private val buildingHouses: List<Long>?,
    private val currentCoordinate: LngLatDefinable,
    private val country: Country,
    private val locale: Locale,
    private val productEnv: ProductEnv,
    private val debugService: DebugService,
) : BaseJalvomexMap<ObjectMapState>(mapboxSDK) {

    /**
     * Declared before the layer delegates below: property initializers run top to bottom, and each
     * delegate is handed this state when it is built.
     */
    override val state = ObjectMapState()

    /**
     * The delegate object goes into layerPropertyDelegates as soon as it is made. Its lambda
     * builds the sale 3D layer from the value the delegate passes in, and it reads the
     * realtor-colour flag from debugService.
     */
    internal val houseSale3DLayer by JalvomexMapOptionalLayerDelegate(state) {
        HouseSaleFillExtrusionLayer<ObjectMapState>(mapboxSDK.expressionFactory, it, mapStyleType, debugService.isMapRieltorColorsEnabled)
    }.also { layerPropertyDelegates.add(it) }

    /**
     * Same pattern as the sale layer, for rent listings.
     */
    internal val houseRent3DLayer by JalvomexMapOptionalLayerDelegate(state) {
        HouseRentFillExtrusionLayer<ObjectMapState>(mapboxSDK.expressionFactory, it, mapStyleType, debugService.isMapRieltorColorsEnabled)
    }.also { layerPropertyDelegates.add(it) }

    /**
     * The project layer takes its arguments in another order and gets the debug service itself
     * instead of a flag.
     */
    internal val houseProject3DLayer by JalvomexMapOptionalLayerDelegate(state) {
        HouseProjectFillExtrusionLayer<ObjectMapState>(it, mapboxSDK.expressionFactory, debugService)
    }.also { layerPropertyDelegates.add(it) }

    /**
     * Both are set in initializeMapSources; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var jalvomexTileSource: JalvomexTileSource
    internal lateinit var housesPointsSource: LocalHousesPointsSource

    /**
     * Fits the building (when known) and the listing's coordinates into the snapshot.
     */
    fun buildMapCamera(
        mapSnapshotterCameraBuilder: MapboxMapCameraBuilder,
        buildingGeoMapContent: BuildingGeo?,
        buildingCoordinates: LngLatDefinable,
    ): MapCamera = mapSnapshotterCameraBuilder.snapshotCamera(listOfNotNull(buildingGeoMapContent?.coordinates, buildingCoordinates))

    override fun initializeMapLocale() = setMapStyleLocale(country, locale)

    /**
     * Example: buildingId 42 gives selectedBuildingId 42 and filteredBuildingsIds [42], while a
     * null buildingId leaves both null. A null buildingHouses becomes an empty list.
     */
    override fun initializeMapState() {
        state.selectedBuildingId = buildingId
        state.filteredBuildingsIds = buildingId?.let { listOf(it) }
        state.selectedHousesIds = buildingHouses.orEmpty()
        state.selectedOSMHouseId = osmHouseId
        state.selectedRealtyId = apartmentId
        state.objectOfferType = offerType
        // A single point at the listing's coordinate, with apartmentId in its object id attribute;
        // the points source and the pin layer draw from it.
        state.housesPoints = mapboxSDK.featureFactory.run {
            createFeatureCollection(listOf(createPointFeature(currentCoordinate, mapOf(ATTRIBUTE_OBJECT_ID to apartmentId))))
        }
    }

    /**
     * The tile source comes from the style or is added; the houses points source is added.
     */
    override fun initializeMapSources(mapStyleType: MapStyleType, resources: JalvomexMapResources, sourceFactory: JalvomexMapSourceFactory) {
        val style = sourceFactory.mapboxStyle
        val tileSourceId = JalvomexMapSourceIdentifier.JALVOMEX_TILE_SOURCE.value
        // A vector source already in the style under the tile id is reused. Otherwise a new one is
        // made with the URL placeholder for this environment and country, and it is added to the
        // style.
        val tileSource = style.findSource(tileSourceId) as? MapboxVectorSource
            ?: sourceFactory.mapboxSDK.sourceFactory.createVectorSource(tileSourceId, JalvomexTileSource.getUrlPlaceholder(productEnv, country))
                .also(style::addSource)
        // Whichever source is used, it is wrapped and kept in sources.
        jalvomexTileSource = JalvomexTileSource(tileSource).also { sources.add(it) }

        // The cast holds because the factory's createGeoJsonSource builds a MapboxGeoJsonSource,
        // which starts with no features.
        val pointsSource = sourceFactory.mapboxSDK.sourceFactory.createGeoJsonSource(JalvomexMapSourceIdentifier.LOCAL_HOUSES_POINTS_SOURCE.value) as MapboxGeoJsonSource
        housesPointsSource = LocalHousesPointsSource(pointsSource).also {
            // The state's points are written into the source before it joins the style. It enters
            // the style holding the listing point only if initializeMapState has already set
            // housesPoints.
            it.setState(state).invoke(pointsSource)
            style.addSource(pointsSource)
            sources.add(it)
        }
    }

    override fun initializeMapLayers(mapStyleType: MapStyleType, resources: JalvomexMapResources, layerFactory: JalvomexMapLayerFactory) {
        // Reads housesPointsSource, so initializeMapSources must have run before this.
        val marker = ObjectMapHouseMarkerLayer(mapboxSDK.expressionFactory)
        val markerLayer = layerFactory.mapboxSDK.layerFactory.createSymbolLayer(
            marker.identifier.value,
            marker.identifier.sourceIdentifier?.value,
            housesPointsSource.mapboxSource,
        ) as MapboxSymbolLayer
        // The icon is set first, then the no-op state step runs, and only then is the layer added
        // to the style and listed in layers.
        marker.initializeLayer().invoke(markerLayer)
        marker.setState(EmptyMapState).invoke(markerLayer)
        layerFactory.mapboxStyle.addLayer(markerLayer)
        layers.add(marker)
    }

    override fun initializeMapView(mapView: MapboxMapView) {
    }
}
