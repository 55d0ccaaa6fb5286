/*
 * Defines a map for the realty form on top of BaseJalvomexMap, with its own RealtyFormMapState.
 * Building and house selection are read and written through state fields bound to that state.
 * Eleven optional layer delegates are declared and handed to the base class in init, each building
 * its layer from the shared expression factory. When a style loads, the locale comes from the
 * app's country and locale, the Jalvomex tile source is taken from the style or created, and the
 * OpenMapTiles source is used only when the style has it.
 */
package com.jalvomex.sdk.modules.realtyform.map

import com.jalvomex.domain.logger.logWarn
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.map.exception.MapInvalidStyleException
import com.jalvomex.sdk.map.jalvomex.BaseJalvomexMap
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerFactory
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapOptionalLayerDelegate
import com.jalvomex.sdk.map.jalvomex.layer.boundary.BoundaryLevel2Zoom04Layer
import com.jalvomex.sdk.map.jalvomex.layer.boundary.BoundaryLevel2Zoom5Layer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseNonResidentialFillExtrusionLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseNonResidentialFillLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseNumbersLayer
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectContourFillPatternLayer
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectContourFillPatternSelectedLayer
import com.jalvomex.sdk.map.jalvomex.source.JalvomexMapSourceFactory
import com.jalvomex.sdk.map.jalvomex.source.JalvomexMapSourceIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.source.OpenMapTilesSource
import com.jalvomex.sdk.map.jalvomex.state.jalvomexMapStateField
import com.jalvomex.sdk.map.jalvomex.state.house.SelectedHousesState
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuildingState
import com.jalvomex.sdk.map.mapbox.MapboxMapView
import com.jalvomex.sdk.map.mapbox.MapboxSDK
import com.jalvomex.sdk.map.mapbox.source.MapboxVectorSource
import com.jalvomex.sdk.map.state.EmptyMapState
import com.jalvomex.sdk.modules.realtyform.map.layer.RealtyFormHouse3DLayer
import com.jalvomex.sdk.modules.realtyform.map.layer.RealtyFormProjectContourFillLayer
import com.jalvomex.sdk.modules.realtyform.map.layer.RealtyFormProjectContourLineLayer
import com.jalvomex.sdk.modules.realtyform.map.layer.RealtyFormProjectHouse3DLayer

/**
 * The layer, state and view hooks are left empty, so this map's extra behaviour comes only from
 * the locale and source hooks and the delegates registered in init.
 */
class RealtyFormMap(mapboxSDK: MapboxSDK, private val appState: AppState, private val appConfig: AppConfig) :
    BaseJalvomexMap<RealtyFormMapState>(mapboxSDK) {

    override val state: RealtyFormMapState = RealtyFormMapState()

    /**
     * Assigned only in initializeMapSources, so reading it before that method runs throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var jalvomexTileSource: JalvomexTileSource
    /**
     * Stays null until sources are initialized, and is set back to null on any later
     * initialization whose style lacks the OpenMapTiles source.
     */
    internal var openmaptilesSource: OpenMapTilesSource? = null

    /**
     * Reads and writes go through jalvomexMapStateField, bound to state::selectedBuildingId and
     * SelectedBuildingState.
     */
    var selectedBuildingId: Int? by jalvomexMapStateField(state::selectedBuildingId, SelectedBuildingState::class)

    /**
     * A single-id view of selectedHouseIds: the getter returns the first id or null, and the
     * setter replaces the list with [value], or with an empty list for null.
     */
    var selectedHouseId: Long?
        get() = selectedHouseIds.firstOrNull()
        set(value) {
            // The write is skipped when the first id already matches, so setting 5 on [5, 7] keeps
            // [5, 7]. Setting 9 gives [9], and setting null on [5] gives [].
            if (selectedHouseIds.firstOrNull() != value)
                selectedHouseIds = listOfNotNull(value)
        }
    /**
     * Backs selectedHouseId through jalvomexMapStateField, bound to state::selectedHousesIds and
     * SelectedHousesState.
     */
    private var selectedHouseIds: List<Long> by jalvomexMapStateField(state::selectedHousesIds, SelectedHousesState::class)

    // Layers
    private val projectContourFillLayerDelegate =
        JalvomexMapOptionalLayerDelegate(state) { _: JalvomexMapResources ->
            RealtyFormProjectContourFillLayer<RealtyFormMapState>(mapboxSDK.expressionFactory)
        }
    /**
     * The factory lambdas receive JalvomexMapResources. Only the pattern and 3D house layers use
     * it, and the others ignore it.
     */
    private val projectContourFillPatternLayerDelegate =
        JalvomexMapOptionalLayerDelegate(state) { resources: JalvomexMapResources ->
            ProjectContourFillPatternLayer<RealtyFormMapState>(mapboxSDK.expressionFactory, resources)
        }
    private val projectContourFillPatternSelectedLayerDelegate =
        JalvomexMapOptionalLayerDelegate(state) { resources: JalvomexMapResources ->
            ProjectContourFillPatternSelectedLayer<RealtyFormMapState>(mapboxSDK.expressionFactory, resources)
        }
    private val projectContourLineLayerDelegate =
        JalvomexMapOptionalLayerDelegate(state) { _: JalvomexMapResources ->
            RealtyFormProjectContourLineLayer<RealtyFormMapState>(mapboxSDK.expressionFactory)
        }
    private val houseNonResidentialFillLayerDelegate =
        JalvomexMapOptionalLayerDelegate(state) { _: JalvomexMapResources ->
            HouseNonResidentialFillLayer<RealtyFormMapState>(mapboxSDK.expressionFactory)
        }
    private val houseNonResidential3DLayerDelegate =
        JalvomexMapOptionalLayerDelegate(state) { _: JalvomexMapResources ->
            HouseNonResidentialFillExtrusionLayer<RealtyFormMapState>(mapboxSDK.expressionFactory)
        }
    private val projectHouse3DLayerDelegate =
        JalvomexMapOptionalLayerDelegate(state) { resources: JalvomexMapResources ->
            RealtyFormProjectHouse3DLayer<RealtyFormMapState>(mapboxSDK.expressionFactory, resources)
        }
    private val house3DLayerDelegate =
        JalvomexMapOptionalLayerDelegate(state) { resources: JalvomexMapResources ->
            RealtyFormHouse3DLayer<RealtyFormMapState>(mapboxSDK.expressionFactory, resources)
        }
    /**
     * This delegate and the two boundary delegates below are bound to the shared EmptyMapState
     * instance, not to this map's state like the eight above.
     */
    private val houseNumbersLayerDelegate =
        JalvomexMapOptionalLayerDelegate(EmptyMapState.getInstance()) { _: JalvomexMapResources ->
            HouseNumbersLayer(mapboxSDK.expressionFactory)
        }
    /**
     * Both boundary layers also take appConfig.productEnv.
     */
    private val boundaryLevel2Zoom04LayerDelegate =
        JalvomexMapOptionalLayerDelegate(EmptyMapState.getInstance()) { _: JalvomexMapResources ->
            BoundaryLevel2Zoom04Layer(mapboxSDK.expressionFactory, appConfig.productEnv)
        }
    private val boundaryLevel2Zoom5LayerDelegate =
        JalvomexMapOptionalLayerDelegate(EmptyMapState.getInstance()) { _: JalvomexMapResources ->
            BoundaryLevel2Zoom5Layer(mapboxSDK.expressionFactory, appConfig.productEnv)
        }

    /**
     * Each property reads its layer through the delegate declared above, so these must stay paired
     * with their delegates.
     */
    internal val boundaryLevel2Zoom04Layer by boundaryLevel2Zoom04LayerDelegate
    internal val boundaryLevel2Zoom5Layer by boundaryLevel2Zoom5LayerDelegate
    internal val house3DLayer by house3DLayerDelegate
    internal val houseNonResidential3DLayer by houseNonResidential3DLayerDelegate
    internal val houseNonResidentialFillLayer by houseNonResidentialFillLayerDelegate
    internal val houseNumbersLayer by houseNumbersLayerDelegate
    internal val projectContourFillLayer by projectContourFillLayerDelegate
    internal val projectContourFillPatternLayer by projectContourFillPatternLayerDelegate
    internal val projectContourFillPatternSelectedLayer by projectContourFillPatternSelectedLayerDelegate
    internal val projectContourLineLayer by projectContourLineLayerDelegate
    internal val projectHouse3DLayer by projectHouse3DLayerDelegate

    /**
     * Adds each of the eleven delegates to the base class's layerPropertyDelegates, in this order.
     * A delegate declared above but left out here is never handed to the base class.
     */
    init {
        layerPropertyDelegates.add(projectContourFillLayerDelegate)
        layerPropertyDelegates.add(projectContourFillPatternLayerDelegate)
        layerPropertyDelegates.add(projectContourFillPatternSelectedLayerDelegate)
        layerPropertyDelegates.add(projectContourLineLayerDelegate)
        layerPropertyDelegates.add(houseNonResidentialFillLayerDelegate)
        layerPropertyDelegates.add(houseNonResidential3DLayerDelegate)
        layerPropertyDelegates.add(projectHouse3DLayerDelegate)
        layerPropertyDelegates.add(house3DLayerDelegate)
        layerPropertyDelegates.add(houseNumbersLayerDelegate)
        layerPropertyDelegates.add(boundaryLevel2Zoom04LayerDelegate)
        layerPropertyDelegates.add(boundaryLevel2Zoom5LayerDelegate)
    }

    override fun initializeMapLocale() {
        // A missing country aborts style setup with MapInvalidStyleException. The locale is passed
        // on as it is.
        val country = appState.country.value ?: throw MapInvalidStyleException("Cannot initialize style without country")
        val locale = appState.locale.value
        setMapStyleLocale(country, locale)
    }

    override fun initializeMapSources(
        mapStyleType: MapStyleType,
        resources: JalvomexMapResources,
        sourceFactory: JalvomexMapSourceFactory,
    ) {
        // Checked before any source is touched, so a missing country leaves no source added. The
        // country is needed to build the fallback tile URL.
        val country = appState.country.value ?: throw MapInvalidStyleException("Cannot initialize style without country")

        // Uses the style's own tile source, or adds a runtime one when the style lacks it
        val tileSourceIdentifier = JalvomexMapSourceIdentifier.JALVOMEX_TILE_SOURCE
        val tileSource = try {
            // A missing source is turned into MapInvalidStyleException so that the catch below
            // takes the runtime fallback. The cast requires the style's source to be a
            // MapboxVectorSource.
            val mapboxSource = sourceFactory.mapboxStyle.findSource(tileSourceIdentifier.value)
                ?: throw MapInvalidStyleException("Cannot create RemoteMapSource " + tileSourceIdentifier.value)
            JalvomexTileSource(mapboxSource as MapboxVectorSource).also {
                // setState yields a function over the source. Here it goes to updateSource, and in
                // the fallback it is invoked on the new source directly.
                sourceFactory.mapboxStyle.updateSource(tileSourceIdentifier, it.setState(EmptyMapState.getInstance()))
            }
        } catch (e: MapInvalidStyleException) {
            // The fallback source is created under the same identifier, with a URL placeholder
            // built from productEnv and the country checked above.
            val mapboxSource = sourceFactory.mapboxSDK.sourceFactory.createVectorSource(
                tileSourceIdentifier.value,
                JalvomexTileSource.getUrlPlaceholder(appConfig.productEnv, country)
            ) as MapboxVectorSource
            JalvomexTileSource(mapboxSource).also {
                // The state is applied before addSource, so the source enters the style already
                // configured.
                it.setState(EmptyMapState.getInstance()).invoke(mapboxSource)
                sourceFactory.mapboxStyle.addSource(mapboxSource)
            }
        }
        // Both branches yield a source, so the Jalvomex tile source is always registered.
        sources.add(tileSource)
        // Fulfils the lateinit contract of jalvomexTileSource on every path that reaches here.
        jalvomexTileSource = tileSource

        // Optional: only taken from the style, skipped when missing
        val mapTilesIdentifier = JalvomexMapSourceIdentifier.OPEN_MAP_TILES_SOURCE
        // Unlike the Jalvomex tile source, this one has no runtime fallback. A missing source is
        // logged and left out.
        val mapTilesSource = try {
            // Same lookup and cast rules as the tile source above.
            val mapboxSource = sourceFactory.mapboxStyle.findSource(mapTilesIdentifier.value)
                ?: throw MapInvalidStyleException("Cannot create RemoteMapSource " + mapTilesIdentifier.value)
            OpenMapTilesSource(mapboxSource as MapboxVectorSource).also {
                sourceFactory.mapboxStyle.updateSource(mapTilesIdentifier, it.setState(EmptyMapState.getInstance()))
            }
        } catch (e: MapInvalidStyleException) {
            // The failure is only logged. Style setup continues without this source.
            sourceFactory.logWarn("Cannot create remote source " + mapTilesIdentifier.value)
            null
        }
        // A null result is kept out of sources, so the base class only sees sources that exist.
        if (mapTilesSource != null) {
            sources.add(mapTilesSource)
        }
        openmaptilesSource = mapTilesSource
    }

    /**
     * Adds no layers through the factory. The layers of this map come from the delegates
     * registered in init.
     */
    override fun initializeMapLayers(
        mapStyleType: MapStyleType,
        resources: JalvomexMapResources,
        layerFactory: JalvomexMapLayerFactory,
    ) {
    }

    /**
     * No state setup beyond what the state-field delegates and the state object's own initializer
     * provide.
     */
    override fun initializeMapState() {
    }

    /**
     * No view-specific configuration for this map.
     */
    override fun initializeMapView(mapView: MapboxMapView) {
    }
}
