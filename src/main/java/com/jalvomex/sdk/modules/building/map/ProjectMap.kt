/*
 * Builds a map focused on one building's project on top of BaseJalvomexMap. It fills a shared
 * ProjectMapState with the building id and offer type, then binds the vector tile source. It
 * registers optional layer delegates for project contours and for sale, rent, non-residential and
 * project house layers. initializeMapSources must run before initializeMapLayers, because the
 * layer step reads the lateinit jalvomexTileSource, and reading it unset throws
 * UninitializedPropertyAccessException. The layer step then adds a selected-project extrusion
 * layer below the sale 3D layer and dims the three other 3D house layers.
 */
package com.jalvomex.sdk.modules.building.map

import com.jalvomex.domain.ProductEnv
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.geo.BuildingGeo
import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.sdk.map.MapLayerPlacement
import com.jalvomex.sdk.map.exception.MapInvalidStyleException
import com.jalvomex.sdk.map.jalvomex.BaseJalvomexMap
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerFactory
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapOptionalLayerDelegate
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseNonResidentialFillExtrusionLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseNonResidentialFillLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseRentFillExtrusionLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseRentFillLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseSaleFillExtrusionLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseSaleFillLayer
import com.jalvomex.sdk.map.jalvomex.snapshot.JalvomexSnapshotCameraBuilder
import com.jalvomex.sdk.map.jalvomex.source.JalvomexMapSourceFactory
import com.jalvomex.sdk.map.jalvomex.source.JalvomexMapSourceIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.mapbox.MapboxMapCameraBuilder
import com.jalvomex.sdk.map.mapbox.MapboxMapView
import com.jalvomex.sdk.map.mapbox.MapboxSDK
import com.jalvomex.sdk.map.mapbox.layer.MapboxFillExtrusionLayer
import com.jalvomex.sdk.map.mapbox.source.MapboxVectorSource
import com.jalvomex.sdk.map.state.EmptyMapState
import com.jalvomex.sdk.modules.building.map.layer.ProjectMapHouseProjectFillExtrusionLayer
import com.jalvomex.sdk.modules.building.map.layer.ProjectMapHouseSelectedProjectFillExtrusionLayer
import com.jalvomex.sdk.modules.building.map.layer.ProjectMapProjectContourFillLayer
import com.jalvomex.sdk.modules.building.map.layer.ProjectMapProjectContourFillPatternLayer
import com.jalvomex.sdk.modules.building.map.layer.ProjectMapProjectContourFillPatternSelectedLayer
import com.jalvomex.sdk.modules.building.map.layer.ProjectMapProjectContourLineLayer
import com.jalvomex.sdk.service.debug.DebugService
import ua.lun.turfkmp.core.LngLatDefinable

/**
 * Project Map
 */
class ProjectMap(
    mapboxSDK: MapboxSDK,
    private val buildingId: Int,
    private val objectOfferType: ObjectOfferType,
    private val country: Country,
    private val locale: Locale,
    private val productEnv: ProductEnv,
    private val debugService: DebugService
) : BaseJalvomexMap<ProjectMapState>(mapboxSDK), JalvomexSnapshotCameraBuilder {

    companion object {
        /**
         * Fill-extrusion opacity that initializeMapLayers applies to the rent, sale and
         * non-residential 3D house layers; the selected-project layer added there is not given
         * this value.
         */
        const val HOUSES_OPACITY = 0.4
    }

    /**
     * Assigned only at the end of initializeMapSources, with the source taken from the style or
     * the one created as a fallback.
     */
    internal lateinit var jalvomexTileSource: JalvomexTileSource

    /**
     * Stays null until initializeMapLayers creates it; it is built by hand rather than through a
     * delegate, so it is not in layerPropertyDelegates.
     */
    internal var houseSelectedProject3DLayer: ProjectMapHouseSelectedProjectFillExtrusionLayer<ProjectMapState>? = null

    /**
     * Passed to nearly every delegate below, so the values written in initializeMapState reach
     * those layers' state.
     */
    override val state: ProjectMapState = ProjectMapState()

    private val projectContourFillLayerDelegate =
        JalvomexMapOptionalLayerDelegate(state, { ProjectMapProjectContourFillLayer(mapboxSDK.expressionFactory) })

    private val projectContourFillPatternLayerDelegate =
        JalvomexMapOptionalLayerDelegate(state, { ProjectMapProjectContourFillPatternLayer(mapboxSDK.expressionFactory) })

    /**
     * Unlike its siblings, this delegate is bound to EmptyMapState.instance, so ProjectMapState
     * values such as the selected building id are not applied to this layer through the delegate.
     */
    private val projectContourFillPatternSelectedLayerDelegate =
        JalvomexMapOptionalLayerDelegate(
            EmptyMapState.instance, { ProjectMapProjectContourFillPatternSelectedLayer(
                mapboxSDK.expressionFactory
            ) }
        )

    private val projectContourLineLayerDelegate =
        JalvomexMapOptionalLayerDelegate(state, { ProjectMapProjectContourLineLayer(mapboxSDK.expressionFactory) })

    /**
     * The `_ ->` lambdas ignore the resources argument the delegate supplies; only the sale and
     * rent 3D factories use it.
     */
    private val houseNonResidentialFillLayerDelegate =
        JalvomexMapOptionalLayerDelegate(state, { _ -> HouseNonResidentialFillLayer(mapboxSDK.expressionFactory) })

    private val houseNonResidential3DLayerDelegate = JalvomexMapOptionalLayerDelegate(
        state,
        { _ -> HouseNonResidentialFillExtrusionLayer(mapboxSDK.expressionFactory) })

    private val houseSaleFillLayerDelegate =
        JalvomexMapOptionalLayerDelegate(state, { HouseSaleFillLayer(mapboxSDK.expressionFactory) })

    /**
     * mapStyleType is read when the delegate runs the lambda, not when this field is initialised,
     * so it reflects the style type at layer creation time.
     */
    private val houseSale3DLayerDelegate = JalvomexMapOptionalLayerDelegate(
        state,
        { resources -> HouseSaleFillExtrusionLayer(mapboxSDK.expressionFactory, resources, mapStyleType) })

    private val houseRentFillLayerDelegate = JalvomexMapOptionalLayerDelegate(
        state,
        { HouseRentFillLayer(mapboxSDK.expressionFactory) })

    private val houseRent3DLayerDelegate = JalvomexMapOptionalLayerDelegate(
        state,
        { resources -> HouseRentFillExtrusionLayer(mapboxSDK.expressionFactory, resources, mapStyleType) })

    private val houseProject3DLayerDelegate =
        JalvomexMapOptionalLayerDelegate(state, { ProjectMapHouseProjectFillExtrusionLayer(mapboxSDK.expressionFactory) })

    /**
     * Each property below reads through its delegate's getValue, so what it returns, and when the
     * layer exists, is decided by the delegate rather than by this class.
     */
    internal val projectContourFillLayer by projectContourFillLayerDelegate

    internal val projectContourFillPatternLayer by projectContourFillPatternLayerDelegate

    internal val projectContourFillPatternSelectedLayer by projectContourFillPatternSelectedLayerDelegate

    internal val projectContourLineLayer by projectContourLineLayerDelegate

    internal val houseNonResidentialFillLayer by houseNonResidentialFillLayerDelegate

    internal val houseNonResidential3DLayer by houseNonResidential3DLayerDelegate

    internal val houseSaleFillLayer by houseSaleFillLayerDelegate

    internal val houseSale3DLayer by houseSale3DLayerDelegate

    internal val houseRentFillLayer by houseRentFillLayerDelegate

    internal val houseRent3DLayer by houseRent3DLayerDelegate

    internal val houseProject3DLayer by houseProject3DLayerDelegate

    /**
     * Registers every optional layer delegate with the base map. A delegate that is declared but
     * not added here is not handled by BaseJalvomexMap.
     */
    init {
        layerPropertyDelegates.add(projectContourFillLayerDelegate)
        layerPropertyDelegates.add(projectContourFillPatternLayerDelegate)
        layerPropertyDelegates.add(projectContourFillPatternSelectedLayerDelegate)
        layerPropertyDelegates.add(projectContourLineLayerDelegate)
        layerPropertyDelegates.add(houseNonResidentialFillLayerDelegate)
        layerPropertyDelegates.add(houseNonResidential3DLayerDelegate)
        layerPropertyDelegates.add(houseSaleFillLayerDelegate)
        layerPropertyDelegates.add(houseSale3DLayerDelegate)
        layerPropertyDelegates.add(houseRentFillLayerDelegate)
        layerPropertyDelegates.add(houseRent3DLayerDelegate)
        layerPropertyDelegates.add(houseProject3DLayerDelegate)
    }

    override fun buildMapCamera(
        builder: MapboxMapCameraBuilder,
        geo: BuildingGeo,
        definable: LngLatDefinable
    ): MapCamera {
        // The qualified super call selects the JalvomexSnapshotCameraBuilder implementation of
        // buildMapCamera for this map.
        return super<JalvomexSnapshotCameraBuilder>.buildMapCamera(builder, geo, definable)
    }

    /**
     * For buildingId 42 this yields selectedBuildingId 42 and filteredBuildingsIds [42]: the
     * filter holds exactly the one building.
     */
    override fun initializeMapState() {
        state.apply {
            this.objectOfferType = this@ProjectMap.objectOfferType
            this.selectedBuildingId = this@ProjectMap.buildingId
            this.filteredBuildingsIds = listOf(this@ProjectMap.buildingId)
        }
    }

    override fun initializeMapLocale() {
        // The style's locale comes from both the country and the locale passed to the constructor.
        setMapStyleLocale(country, locale)
    }

    override fun initializeMapSources(
        mapStyleType: MapStyleType,
        resources: JalvomexMapResources,
        sourceFactory: JalvomexMapSourceFactory
    ) {
        val identifier = JalvomexMapSourceIdentifier.JALVOMEX_TILE_SOURCE
        // Take the tile source from the style, or add it at runtime when the style has none
        val source = try {
            val style = sourceFactory.mapboxStyle
            // A style without this source yields null here, which is turned into
            // MapInvalidStyleException so the catch below builds the source at runtime.
            val mapboxSource = style.findSource(identifier.value)
                ?: throw MapInvalidStyleException("Cannot create RemoteMapSource ${identifier.value}")
            // The cast expects a vector source; a source of another type raises
            // ClassCastException, which the catch does not handle because it catches only
            // MapInvalidStyleException.
            JalvomexTileSource(mapboxSource as MapboxVectorSource).also {
                // The style's entry is replaced with the wrapped source after EmptyMapState has
                // been applied to it.
                style.updateSource(identifier, it.setState(EmptyMapState.instance))
            }
        } catch (e: MapInvalidStyleException) {
            // The runtime source uses the URL placeholder chosen from productEnv and country, and
            // it keeps the same identifier the style lookup used.
            val mapboxSource = sourceFactory.mapboxSDK.sourceFactory.createVectorSource(
                identifier.value,
                JalvomexTileSource.getUrlPlaceholder(productEnv, country)
            )
            JalvomexTileSource(mapboxSource).also {
                // The state is applied to the raw source before addSource, so the style receives
                // an already configured source.
                it.setState(EmptyMapState.instance).invoke(mapboxSource)
                sourceFactory.mapboxStyle.addSource(mapboxSource)
            }
        }
        // Setting jalvomexTileSource here is what initializeMapLayers later relies on.
        sources.add(source)
        jalvomexTileSource = source
    }

    /**
     * No view-level setup is needed for this map.
     */
    override fun initializeMapView(mapView: MapboxMapView) {
    }

    override fun initializeMapLayers(
        mapStyleType: MapStyleType,
        resources: JalvomexMapResources,
        layerFactory: JalvomexMapLayerFactory
    ) {
        val source = jalvomexTileSource
        // The new layer is inserted beneath the sale 3D house layer in the style's layer order.
        val placement = MapLayerPlacement.Below(JalvomexMapLayerIdentifier.HOUSE_SALE_3D)
        val style = layerFactory.mapboxStyle

        // The third argument passes the debug flag for realtor colours, so debugService decides
        // the colour scheme at creation time.
        val layer = ProjectMapHouseSelectedProjectFillExtrusionLayer<ProjectMapState>(
            mapboxSDK.expressionFactory,
            resources,
            debugService.isMapRieltorColorsEnabled
        )
        val identifier = layer.identifier
        // The layer's source identifier may be null, while the actual source object is always the
        // tile source bound in initializeMapSources.
        val mapboxLayer = layerFactory.mapboxSDK.layerFactory.createFillExtrusionLayer(
            identifier.value,
            identifier.sourceIdentifier?.value,
            source.mapboxSource
        ) as MapboxFillExtrusionLayer
        // The order matters: the layer is initialised and given ProjectMapState before addLayer,
        // so it enters the style already configured for the selected building.
        layer.initializeLayer().invoke(mapboxLayer)
        layer.setState(state).invoke(mapboxLayer)
        style.addLayer(mapboxLayer, placement)
        houseSelectedProject3DLayer = layer

        // mapboxStyle is nullable here, unlike layerFactory.mapboxStyle used above; when it is
        // null, all three opacity updates are skipped without error.
        mapboxStyle?.updateLayer(JalvomexMapLayerIdentifier.HOUSE_RENT_3D) {
            (it as MapboxFillExtrusionLayer).fillExtrusionOpacity(HOUSES_OPACITY)
        }

        mapboxStyle?.updateLayer(JalvomexMapLayerIdentifier.HOUSE_SALE_3D) {
            (it as MapboxFillExtrusionLayer).fillExtrusionOpacity(HOUSES_OPACITY)
        }

        // The non-residential 3D layer is dimmed like the rent and sale layers, each cast to
        // MapboxFillExtrusionLayer before the opacity is set.
        mapboxStyle?.updateLayer(JalvomexMapLayerIdentifier.HOUSE_NONRESIDENTIAL_3D) {
            (it as MapboxFillExtrusionLayer).fillExtrusionOpacity(HOUSES_OPACITY)
        }
    }
}
