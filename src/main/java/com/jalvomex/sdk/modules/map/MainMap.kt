/*
 * Drives the main map: it keeps a MainMapState in step with AppState, wires tile and local data
 * sources and two code-built layers into the loaded style, and turns a tap into one kind of
 * interaction. The initialize overrides are hooks of BaseJalvomexMap, and initializeMapSources has
 * to run before initializeMapLayers because the layers read the lateinit sources it sets.
 * Assignments to the delegated fields go through jalvomexMapStateField with a state class, while
 * initializeMapState writes MainMapState directly. Coroutines started at construction follow
 * locale, favorites and user realties, and the add…ToVisited methods write AppState and the map
 * together.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.logger.logWarn
import com.jalvomex.domain.model.geo.MapCameraBounds
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.map.MapInteraction
import com.jalvomex.sdk.map.MapLayer
import com.jalvomex.sdk.map.MapLayerPlacement
import com.jalvomex.sdk.map.MapPoint
import com.jalvomex.sdk.map.exception.MapInvalidStyleException
import com.jalvomex.sdk.map.jalvomex.BaseJalvomexMap
import com.jalvomex.sdk.map.jalvomex.JalvomexMapInteractionType
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerFactory
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapOptionalLayerDelegate
import com.jalvomex.sdk.map.jalvomex.layer.boundary.BoundaryLevel2Layer
import com.jalvomex.sdk.map.jalvomex.layer.boundary.BoundaryLevel2Zoom04Layer
import com.jalvomex.sdk.map.jalvomex.layer.boundary.BoundaryLevel2Zoom5Layer
import com.jalvomex.sdk.map.jalvomex.layer.boundary.BoundaryLevel3Layer
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoFillLayer
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoHighlightFillLayer
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoHighlightLine1Layer
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoHighlightLine2Layer
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoImageRegionLayer
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoLineLayer
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoNameCityLayer
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoNameDistrictLayer
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoNameMicrodistrictLayer
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoNameRaionLayer
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoNameRegionLayer
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoNameTownLayer
import com.jalvomex.sdk.map.jalvomex.layer.geo.GeoNameVillageLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseNonResidentialFillExtrusionLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseNonResidentialFillLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseNumbersLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseProjectFillExtrusionLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseRentFillExtrusionLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseRentFillLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseSaleFillExtrusionLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseSaleFillLayer
import com.jalvomex.sdk.map.jalvomex.layer.poi.POILayer
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectContourFillLayer
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectContourFillPatternLayer
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectContourFillPatternSelectedLayer
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectContourLineLayer
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectMarkerFavoriteLayer
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectMarkerWithUserRealtyLayer
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectNameLayer
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectPointFillBgLayer
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectPointFillLayer
import com.jalvomex.sdk.map.jalvomex.layer.realty.RealtyMarkerUserLayer
import com.jalvomex.sdk.map.jalvomex.layer.realty.RentRealtyMarkerLayer
import com.jalvomex.sdk.map.jalvomex.layer.realty.RentRealtyPointFillBgLayer
import com.jalvomex.sdk.map.jalvomex.layer.realty.RentRealtyPointFillLayer
import com.jalvomex.sdk.map.jalvomex.layer.realty.SaleRealtyMarkerLayer
import com.jalvomex.sdk.map.jalvomex.layer.realty.SaleRealtyPointFillBgLayer
import com.jalvomex.sdk.map.jalvomex.layer.realty.SaleRealtyPointFillLayer
import com.jalvomex.sdk.map.jalvomex.source.JalvomexMapSourceFactory
import com.jalvomex.sdk.map.jalvomex.source.JalvomexMapSourceIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.source.OpenMapTilesSource
import com.jalvomex.sdk.map.jalvomex.state.geo.HighlightedGeoState
import com.jalvomex.sdk.map.jalvomex.state.house.SelectedHousesState
import com.jalvomex.sdk.map.jalvomex.state.jalvomexMapStateField
import com.jalvomex.sdk.map.jalvomex.state.osm.FilteredOSMHousesState
import com.jalvomex.sdk.map.jalvomex.state.osm.SelectedOSMHouseState
import com.jalvomex.sdk.map.jalvomex.state.osm.VisitedOSMHousesState
import com.jalvomex.sdk.map.jalvomex.state.project.BuildingsWithUserRealtyState
import com.jalvomex.sdk.map.jalvomex.state.project.FavoriteBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.project.FilteredBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.project.FilteredProjectsHousesState
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuilding3DModelPointState
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuildingState
import com.jalvomex.sdk.map.jalvomex.state.project.VisitedBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.realty.FilteredRealtiesState
import com.jalvomex.sdk.map.jalvomex.state.realty.ObjectOfferTypeState
import com.jalvomex.sdk.map.jalvomex.state.realty.SelectedRealtyState
import com.jalvomex.sdk.map.jalvomex.state.realty.UserRealtiesPointsState
import com.jalvomex.sdk.map.jalvomex.state.realty.UserRealtiesState
import com.jalvomex.sdk.map.jalvomex.state.realty.VisitedRealtiesState
import com.jalvomex.sdk.map.mapbox.MapboxMapView
import com.jalvomex.sdk.map.mapbox.MapboxSDK
import com.jalvomex.sdk.map.mapbox.feature.MapboxRenderedFeature
import com.jalvomex.sdk.map.mapbox.layer.MapboxModelLayer
import com.jalvomex.sdk.map.mapbox.layer.MapboxSymbolLayer
import com.jalvomex.sdk.map.mapbox.source.MapboxGeoJsonSource
import com.jalvomex.sdk.map.mapbox.source.MapboxVectorSource
import com.jalvomex.sdk.map.state.EmptyMapState
import com.jalvomex.sdk.modules.map.layer.MainMapProject3DModelLayer
import com.jalvomex.sdk.modules.map.source.LocalSelectedBuilding3DModelSource
import com.jalvomex.sdk.modules.map.source.LocalUserRealtyPointsSource
import com.jalvomex.sdk.service.debug.DebugService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Extends BaseJalvomexMap with MainMapState as its state type; mapboxSDK is handed to the base
 * class and is not stored here as a property, while the other constructor values serve the hooks,
 * the layer factories, the tap query and the subscriptions.
 */
class MainMap(
    mapboxSDK: MapboxSDK,
    private val appConfig: AppConfig,
    private val appState: AppState,
    private val debugService: DebugService,
    private val coroutineScope: CoroutineScope
) : BaseJalvomexMap<MainMapState>(mapboxSDK) {

    /**
     * The one MainMapState instance is shared by the delegated fields, the local GeoJSON sources,
     * the user realty marker layer and most optional layer delegates; it is declared before init
     * so the subscriptions find it already built.
     */
    override val state = MainMapState()

    /**
     * Each field delegates to jalvomexMapStateField with this map, the matching MainMapState
     * property and a state class, so assigning here goes through the delegate instead of writing
     * state directly as initializeMapState does. For example, the favorites subscription assigns
     * favoriteBuildingsIds through this path, with FavoriteBuildingsState passed as its class.
     */
    var selectedBuildingId by jalvomexMapStateField(this, state::selectedBuildingId, SelectedBuildingState::class)
    var selectedBuilding3DModel by jalvomexMapStateField(this, state::selectedBuilding3DModel, SelectedBuilding3DModelPointState::class)
    var filteredBuildingIds by jalvomexMapStateField(this, state::filteredBuildingIds, FilteredBuildingsState::class)
    var favoriteBuildingsIds by jalvomexMapStateField(this, state::favoriteBuildingsIds, FavoriteBuildingsState::class)
    var visitedBuildingsIds by jalvomexMapStateField(this, state::visitedBuildingsIds, VisitedBuildingsState::class)
    var buildingsIdsWithUserRealtyState by jalvomexMapStateField(this, state::buildingsIdsWithUserRealtyState, BuildingsWithUserRealtyState::class)
    var selectedOSMHouseId by jalvomexMapStateField(this, state::selectedOSMHouseId, SelectedOSMHouseState::class)
    var filteredOSMHousesIds by jalvomexMapStateField(this, state::filteredOSMHousesIds, FilteredOSMHousesState::class)
    var visitedOSMHousesIds by jalvomexMapStateField(this, state::visitedOSMHousesIds, VisitedOSMHousesState::class)
    var selectedHousesIds by jalvomexMapStateField(this, state::selectedHousesIds, SelectedHousesState::class)
    var filteredProjectHousesIds by jalvomexMapStateField(this, state::filteredProjectHousesIds, FilteredProjectsHousesState::class)
    /**
     * Read by the tap query: null lets every realty objectId through, while a set lets through
     * only the ids it holds.
     */
    var filteredRealtyIds by jalvomexMapStateField(this, state::filteredRealtyIds, FilteredRealtiesState::class)
    var selectedRealtyId by jalvomexMapStateField(this, state::selectedRealtyId, SelectedRealtyState::class)
    var visitedRealtiesIds by jalvomexMapStateField(this, state::visitedRealtiesIds, VisitedRealtiesState::class)
    /**
     * Assigned by the user realties subscription with the ids of realties whose offer type matches
     * AppState's current objectOfferType.
     */
    var userRealtiesIds by jalvomexMapStateField(this, state::userRealtiesIds, UserRealtiesState::class)
    var userRealtiesPoints by jalvomexMapStateField(this, state::userRealtiesPoints, UserRealtiesPointsState::class)
    var highlightedGeoObjectId by jalvomexMapStateField(this, state::highlightedGeoObjectId, HighlightedGeoState::class)
    /**
     * Copied once from AppState by initializeMapState; the user realty filter reads the offer type
     * from AppState, not from this field.
     */
    var objectOfferType by jalvomexMapStateField(this, state::objectOfferType, ObjectOfferTypeState::class)

    /**
     * Each subscription launches a coroutine in coroutineScope. The subscriptions live as long as
     * that scope and are not cancelled by this class. They start after the state and its fields
     * exist, as a collector may write them at once.
     */
    init {
        subscribeToCountryChanges()
        subscribeToFavoritesChanges()
        subscribeToUserRealtiesChanges()
    }

    /**
     * Set by initializeMapSources, either wrapping the style's own tile source or a vector source
     * built from the product environment and country; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var jalvomexTileSource: JalvomexTileSource

    /**
     * Null until initializeMapSources runs, and still null afterwards when the style lacks the
     * source; in that case it is also left out of sources.
     */
    internal var openmaptilesSource: OpenMapTilesSource? = null

    /**
     * Set by initializeMapSources; initializeMapLayers reads its mapboxSource to build the 3D
     * model layer, so calling the layer hook first would throw.
     */
    internal lateinit var localSelectedBuilding3DModelSource: LocalSelectedBuilding3DModelSource

    /**
     * Set by initializeMapSources and read by initializeMapLayers as the source of the user realty
     * marker layer.
     */
    internal lateinit var localUserRealtiesSource: LocalUserRealtyPointsSource

    /**
     * Assigned only by initializeMapLayers, after the layer has been added to the style and to
     * layers.
     */
    internal var project3DModelLayer: MainMapProject3DModelLayer? = null

    /**
     * Null until initializeMapLayers runs; while null, the tap query drops it through
     * listOfNotNull, so user realty markers are not queried.
     */
    internal var realtyMarkerUserLayer: RealtyMarkerUserLayer<MainMapState>? = null

    /**
     * Each optional layer delegate receives a state object and a factory lambda and is added to
     * the layerPropertyDelegates list as it is created. The property type is nullable, so callers
     * such as the tap query must cope with a missing layer. Most delegates receive this map's
     * state, and some receive EmptyMapState.instance. The lambda's argument is passed to some
     * constructors and ignored by others.
     */
    internal val geoHighlightFillLayer: GeoHighlightFillLayer? by JalvomexMapOptionalLayerDelegate(state) { GeoHighlightFillLayer(it, mapboxSDK.expressionFactory) }
        .also { layerPropertyDelegates.add(it) }
    internal val geoHighlightLine1Layer: GeoHighlightLine1Layer? by JalvomexMapOptionalLayerDelegate(state) { GeoHighlightLine1Layer(it, mapboxSDK.expressionFactory) }
        .also { layerPropertyDelegates.add(it) }
    internal val geoHighlightLine2Layer: GeoHighlightLine2Layer? by JalvomexMapOptionalLayerDelegate(state) { GeoHighlightLine2Layer(it, mapboxSDK.expressionFactory) }
        .also { layerPropertyDelegates.add(it) }
    internal val geoFillLayer: GeoFillLayer<MainMapState>? by JalvomexMapOptionalLayerDelegate(state) { GeoFillLayer<MainMapState>(it, mapboxSDK.expressionFactory) }
        .also { layerPropertyDelegates.add(it) }
    internal val geoLineLayer: GeoLineLayer<MainMapState>? by JalvomexMapOptionalLayerDelegate(state) { GeoLineLayer<MainMapState>(it, mapboxSDK.expressionFactory) }
        .also { layerPropertyDelegates.add(it) }
    internal val poiLayer: POILayer<MainMapState>? by JalvomexMapOptionalLayerDelegate(state) { POILayer<MainMapState>(it, mapboxSDK.expressionFactory) }
        .also { layerPropertyDelegates.add(it) }
    internal val projectContourFillLayer: ProjectContourFillLayer<MainMapState>? by JalvomexMapOptionalLayerDelegate(state) { ProjectContourFillLayer<MainMapState>(it, mapboxSDK.expressionFactory) }
        .also { layerPropertyDelegates.add(it) }
    internal val projectContourFillPatternLayer: ProjectContourFillPatternLayer<MainMapState>? by JalvomexMapOptionalLayerDelegate(state) { ProjectContourFillPatternLayer<MainMapState>(it, mapboxSDK.expressionFactory) }
        .also { layerPropertyDelegates.add(it) }
    internal val projectContourFillPatternSelectedLayer: ProjectContourFillPatternSelectedLayer<MainMapState>? by JalvomexMapOptionalLayerDelegate(state) { ProjectContourFillPatternSelectedLayer<MainMapState>(it, mapboxSDK.expressionFactory) }
        .also { layerPropertyDelegates.add(it) }
    internal val projectContourLineLayer: ProjectContourLineLayer<MainMapState>? by JalvomexMapOptionalLayerDelegate(state) { ProjectContourLineLayer<MainMapState>(it, mapboxSDK.expressionFactory) }
        .also { layerPropertyDelegates.add(it) }
    /**
     * This factory ignores its lambda argument and builds the layer from the expression factory
     * alone.
     */
    internal val houseNonResidentialFillLayer: HouseNonResidentialFillLayer<MainMapState>? by JalvomexMapOptionalLayerDelegate(state) { HouseNonResidentialFillLayer<MainMapState>(mapboxSDK.expressionFactory) }
        .also { layerPropertyDelegates.add(it) }
    internal val houseNonResidential3DLayer: HouseNonResidentialFillExtrusionLayer<MainMapState>? by JalvomexMapOptionalLayerDelegate(state) { HouseNonResidentialFillExtrusionLayer<MainMapState>(mapboxSDK.expressionFactory) }
        .also { layerPropertyDelegates.add(it) }
    internal val houseSaleFillLayer: HouseSaleFillLayer<MainMapState>? by JalvomexMapOptionalLayerDelegate(state) { HouseSaleFillLayer<MainMapState>(it, mapboxSDK.expressionFactory) }
        .also { layerPropertyDelegates.add(it) }
    /**
     * mapStyleType and the debug colors flag are read inside the lambda, so the layer gets the
     * values that hold when the delegate runs it.
     */
    internal val houseSale3DLayer: HouseSaleFillExtrusionLayer<MainMapState>? by JalvomexMapOptionalLayerDelegate(state) { HouseSaleFillExtrusionLayer<MainMapState>(mapboxSDK.expressionFactory, it, mapStyleType, debugService.isMapRieltorColorsEnabled) }
        .also { layerPropertyDelegates.add(it) }
    internal val houseRentFillLayer: HouseRentFillLayer<MainMapState>? by JalvomexMapOptionalLayerDelegate(state) { HouseRentFillLayer<MainMapState>(mapboxSDK.expressionFactory) }
        .also { layerPropertyDelegates.add(it) }
    /**
     * As with the sale 3D layer, style type and debug colors flag are read only when the lambda
     * runs.
     */
    internal val houseRent3DLayer: HouseRentFillExtrusionLayer<MainMapState>? by JalvomexMapOptionalLayerDelegate(state) { HouseRentFillExtrusionLayer<MainMapState>(mapboxSDK.expressionFactory, it, mapStyleType, debugService.isMapRieltorColorsEnabled) }
        .also { layerPropertyDelegates.add(it) }
    /**
     * Takes the whole debugService instead of a single flag.
     */
    internal val houseProject3DLayer: HouseProjectFillExtrusionLayer<MainMapState>? by JalvomexMapOptionalLayerDelegate(state) { HouseProjectFillExtrusionLayer<MainMapState>(it, mapboxSDK.expressionFactory, debugService) }
        .also { layerPropertyDelegates.add(it) }
    internal val projectPointFillBgLayer: ProjectPointFillBgLayer<MainMapState>? by JalvomexMapOptionalLayerDelegate(state) { ProjectPointFillBgLayer<MainMapState>(it, mapboxSDK.expressionFactory) }
        .also { layerPropertyDelegates.add(it) }
    internal val projectPointFillLayer: ProjectPointFillLayer<MainMapState>? by JalvomexMapOptionalLayerDelegate(state) { ProjectPointFillLayer<MainMapState>(it, mapboxSDK.expressionFactory) }
        .also { layerPropertyDelegates.add(it) }
    internal val saleRealtyPointFillBgLayer: SaleRealtyPointFillBgLayer<MainMapState>? by JalvomexMapOptionalLayerDelegate(state) { SaleRealtyPointFillBgLayer<MainMapState>(it, mapboxSDK.expressionFactory) }
        .also { layerPropertyDelegates.add(it) }
    internal val saleRealtyPointFillLayer: SaleRealtyPointFillLayer<MainMapState>? by JalvomexMapOptionalLayerDelegate(state) { SaleRealtyPointFillLayer<MainMapState>(it, mapboxSDK.expressionFactory) }
        .also { layerPropertyDelegates.add(it) }
    internal val rentRealtyPointFillBgLayer: RentRealtyPointFillBgLayer<MainMapState>? by JalvomexMapOptionalLayerDelegate(state) { RentRealtyPointFillBgLayer<MainMapState>(it, mapboxSDK.expressionFactory) }
        .also { layerPropertyDelegates.add(it) }
    internal val rentRealtyPointFillLayer: RentRealtyPointFillLayer<MainMapState>? by JalvomexMapOptionalLayerDelegate(state) { RentRealtyPointFillLayer<MainMapState>(it, mapboxSDK.expressionFactory) }
        .also { layerPropertyDelegates.add(it) }
    /**
     * House numbers and, below, project names are bound to EmptyMapState.instance rather than to
     * this map's state.
     */
    internal val houseNumbersLayer: HouseNumbersLayer? by JalvomexMapOptionalLayerDelegate(EmptyMapState.instance) { HouseNumbersLayer(it, mapboxSDK.expressionFactory) }
        .also { layerPropertyDelegates.add(it) }
    internal val projectNameLayer: ProjectNameLayer? by JalvomexMapOptionalLayerDelegate(EmptyMapState.instance) { ProjectNameLayer(it, mapboxSDK.expressionFactory) }
        .also { layerPropertyDelegates.add(it) }
    internal val projectMarkerWithUserRealtyLayer: ProjectMarkerWithUserRealtyLayer<MainMapState>? by JalvomexMapOptionalLayerDelegate(state) { ProjectMarkerWithUserRealtyLayer<MainMapState>(it, mapboxSDK.expressionFactory) }
        .also { layerPropertyDelegates.add(it) }
    internal val projectMarkerFavoriteLayer: ProjectMarkerFavoriteLayer<MainMapState>? by JalvomexMapOptionalLayerDelegate(state) { ProjectMarkerFavoriteLayer<MainMapState>(it, mapboxSDK.expressionFactory) }
        .also { layerPropertyDelegates.add(it) }
    internal val saleRealtyMarkerLayer: SaleRealtyMarkerLayer<MainMapState>? by JalvomexMapOptionalLayerDelegate(state) { SaleRealtyMarkerLayer<MainMapState>(it, mapboxSDK.expressionFactory) }
        .also { layerPropertyDelegates.add(it) }
    internal val rentRealtyMarkerLayer: RentRealtyMarkerLayer<MainMapState>? by JalvomexMapOptionalLayerDelegate(state) { RentRealtyMarkerLayer<MainMapState>(it, mapboxSDK.expressionFactory) }
        .also { layerPropertyDelegates.add(it) }
    /**
     * The level 2 boundary layers receive appConfig besides the expression factory; the level 3
     * layer below does not.
     */
    internal val boundaryLevel2Zoom04Layer: BoundaryLevel2Zoom04Layer? by JalvomexMapOptionalLayerDelegate(EmptyMapState.instance) { BoundaryLevel2Zoom04Layer(it, mapboxSDK.expressionFactory, appConfig) }
        .also { layerPropertyDelegates.add(it) }
    internal val boundaryLevel2Zoom5Layer: BoundaryLevel2Zoom5Layer? by JalvomexMapOptionalLayerDelegate(EmptyMapState.instance) { BoundaryLevel2Zoom5Layer(it, mapboxSDK.expressionFactory, appConfig) }
        .also { layerPropertyDelegates.add(it) }
    internal val boundaryLevel2Layer: BoundaryLevel2Layer? by JalvomexMapOptionalLayerDelegate(EmptyMapState.instance) { BoundaryLevel2Layer(it, mapboxSDK.expressionFactory, appConfig) }
        .also { layerPropertyDelegates.add(it) }
    internal val boundaryLevel3Layer: BoundaryLevel3Layer? by JalvomexMapOptionalLayerDelegate(EmptyMapState.instance) { BoundaryLevel3Layer(it, mapboxSDK.expressionFactory) }
        .also { layerPropertyDelegates.add(it) }
    /**
     * The geo name layers are given this map's state, yet their factories use only the expression
     * factory.
     */
    internal val geoNameRegionLayer: GeoNameRegionLayer? by JalvomexMapOptionalLayerDelegate(state) { GeoNameRegionLayer(mapboxSDK.expressionFactory) }
        .also { layerPropertyDelegates.add(it) }
    internal val geoNameCityLayer: GeoNameCityLayer? by JalvomexMapOptionalLayerDelegate(state) { GeoNameCityLayer(mapboxSDK.expressionFactory) }
        .also { layerPropertyDelegates.add(it) }
    internal val geoNameRaionLayer: GeoNameRaionLayer? by JalvomexMapOptionalLayerDelegate(state) { GeoNameRaionLayer(mapboxSDK.expressionFactory) }
        .also { layerPropertyDelegates.add(it) }
    internal val geoNameTownLayer: GeoNameTownLayer? by JalvomexMapOptionalLayerDelegate(state) { GeoNameTownLayer(mapboxSDK.expressionFactory) }
        .also { layerPropertyDelegates.add(it) }
    internal val geoNameVillageLayer: GeoNameVillageLayer? by JalvomexMapOptionalLayerDelegate(state) { GeoNameVillageLayer(mapboxSDK.expressionFactory) }
        .also { layerPropertyDelegates.add(it) }
    internal val geoNameDistrictLayer: GeoNameDistrictLayer? by JalvomexMapOptionalLayerDelegate(state) { GeoNameDistrictLayer(mapboxSDK.expressionFactory) }
        .also { layerPropertyDelegates.add(it) }
    internal val geoNameMicrodistrictLayer: GeoNameMicrodistrictLayer? by JalvomexMapOptionalLayerDelegate(state) { GeoNameMicrodistrictLayer(mapboxSDK.expressionFactory) }
        .also { layerPropertyDelegates.add(it) }
    /**
     * The region image layer uses EmptyMapState.instance and is part of the tap query together
     * with the geo name layers.
     */
    internal val geoImageRegionLayer: GeoImageRegionLayer? by JalvomexMapOptionalLayerDelegate(EmptyMapState.instance) { GeoImageRegionLayer(it, mapboxSDK.expressionFactory) }
        .also { layerPropertyDelegates.add(it) }

    /**
     * Limits the camera to a minimum zoom of 4.0 and a maximum pitch of 60 degrees; no other bound
     * is passed here.
     */
    @Throws(MapInvalidStyleException::class)
    override fun initializeMapView(mapView: MapboxMapView) {
        mapView.setCameraBounds(
            MapCameraBounds(
                minZoom = 4.0,
                maxPitch = 60.0
            )
        )
    }

    /**
     * Fails with MapInvalidStyleException when AppState has no country yet, unlike the country
     * subscription, which skips a null country; the locale value is passed on as read.
     */
    override fun initializeMapLocale() {
        val country = appState.country.value ?: throw MapInvalidStyleException("Cannot initialize style without country")

        setMapStyleLocale(country, appState.locale.value)
    }

    /**
     * Copies the current favorites, the three visited collections and the offer type straight into
     * state, bypassing the delegated fields; every other state field keeps MainMapState's initial
     * value. Later favorites arrive through the subscription and visited ids through the
     * add…ToVisited methods; visited values changed in AppState from elsewhere are not observed
     * here.
     */
    override fun initializeMapState() {
        state.favoriteBuildingsIds = appState.favoriteBuildingsIds.value
        state.visitedBuildingsIds = appState.visitedBuildingsIds.value
        state.visitedRealtiesIds = appState.visitedRealtiesIds.value
        state.visitedOSMHousesIds = appState.visitedOSMHousesIds.value
        state.objectOfferType = appState.objectOfferType.value
    }

    /**
     * Sets up three required sources and one optional source, appending them to sources in this
     * order: tile, user realty points, selected building 3D model, then OpenMapTiles if present. A
     * missing country fails first, even when every source already exists in the style.
     */
    override fun initializeMapSources(mapStyleType: MapStyleType, resources: JalvomexMapResources, sourceFactory: JalvomexMapSourceFactory) {
        val country = appState.country.value ?: throw MapInvalidStyleException("Cannot initialize style without country")

        // Sources are taken from the loaded style when present, otherwise they are created at runtime
        val tileSourceIdentifier = JalvomexMapSourceIdentifier.JALVOMEX_TILE_SOURCE
        // The elvis throw for a missing source is caught by the catch below, which turns "not in
        // style" into the runtime creation path; exceptions of other types propagate out of the
        // hook.
        val tileSource = try {
            val style = sourceFactory.mapboxStyle
            val mapboxSource = style.findSource(tileSourceIdentifier.value)
                ?: throw MapInvalidStyleException("Cannot create RemoteMapSource ${tileSourceIdentifier.value}")
            JalvomexTileSource(mapboxSource as MapboxVectorSource).also {
                // For a found source, the state setter's result is handed to updateSource with the
                // identifier; the tile source is bound to EmptyMapState.instance, not to this
                // map's state.
                style.updateSource(tileSourceIdentifier, it.setState(EmptyMapState.instance))
            }
        } catch (e: MapInvalidStyleException) {
            // The runtime tile URL is derived from the product environment and the country, so a
            // different country yields a different URL.
            val mapboxSource = sourceFactory.mapboxSDK.sourceFactory.createVectorSource(
                tileSourceIdentifier.value,
                JalvomexTileSource.getUrlPlaceholder(appConfig.productEnv, country)
            )
            val style = sourceFactory.mapboxStyle
            JalvomexTileSource(mapboxSource as MapboxVectorSource).also {
                // A newly created source gets its state applied directly before it is added to the
                // style.
                it.setState(EmptyMapState.instance).invoke(mapboxSource)
                style.addSource(mapboxSource)
            }
        }
        sources.add(tileSource)
        jalvomexTileSource = tileSource

        val userRealtyPointsIdentifier = JalvomexMapSourceIdentifier.LOCAL_USER_REALTY_POINTS_SOURCE
        val userRealtyPointsSource = try {
            val style = sourceFactory.mapboxStyle
            val mapboxSource = style.findSource(userRealtyPointsIdentifier.value)
                ?: throw MapInvalidStyleException("Cannot create RemoteMapSource ${userRealtyPointsIdentifier.value}")
            LocalUserRealtyPointsSource(mapboxSource as MapboxGeoJsonSource).also {
                // The user realty points source is bound to this map's state, unlike the tile
                // source.
                style.updateSource(userRealtyPointsIdentifier, it.setState(state))
            }
        } catch (e: MapInvalidStyleException) {
            // Created from its identifier alone, then given this map's state before it is added to
            // the style.
            val mapboxSource = sourceFactory.mapboxSDK.sourceFactory.createGeoJsonSource(userRealtyPointsIdentifier.value)
            val style = sourceFactory.mapboxStyle
            LocalUserRealtyPointsSource(mapboxSource as MapboxGeoJsonSource).also {
                it.setState(state).invoke(mapboxSource)
                style.addSource(mapboxSource)
            }
        }
        sources.add(userRealtyPointsSource)
        localUserRealtiesSource = userRealtyPointsSource

        val selectedBuilding3DModelIdentifier = JalvomexMapSourceIdentifier.LOCAL_SELECTED_BUILDING_3D_MODEL_SOURCE
        val selectedBuilding3DModelSource = try {
            val style = sourceFactory.mapboxStyle
            val mapboxSource = style.findSource(selectedBuilding3DModelIdentifier.value)
                ?: throw MapInvalidStyleException("Cannot create RemoteMapSource ${selectedBuilding3DModelIdentifier.value}")
            // The 3D model source also receives the SDK's feature factory, on both the found and
            // the created path.
            LocalSelectedBuilding3DModelSource(mapboxSource as MapboxGeoJsonSource, mapboxSDK.featureFactory).also {
                style.updateSource(selectedBuilding3DModelIdentifier, it.setState(state))
            }
        } catch (e: MapInvalidStyleException) {
            val mapboxSource = sourceFactory.mapboxSDK.sourceFactory.createGeoJsonSource(selectedBuilding3DModelIdentifier.value)
            val style = sourceFactory.mapboxStyle
            LocalSelectedBuilding3DModelSource(mapboxSource as MapboxGeoJsonSource, mapboxSDK.featureFactory).also {
                it.setState(state).invoke(mapboxSource)
                style.addSource(mapboxSource)
            }
        }
        sources.add(selectedBuilding3DModelSource)
        localSelectedBuilding3DModelSource = selectedBuilding3DModelSource

        // The OpenMapTiles source is optional and only taken from the style
        val openMapTilesIdentifier = JalvomexMapSourceIdentifier.OPEN_MAP_TILES_SOURCE
        val openMapTilesSource = try {
            val style = sourceFactory.mapboxStyle
            val mapboxSource = style.findSource(openMapTilesIdentifier.value)
                ?: throw MapInvalidStyleException("Cannot create RemoteMapSource ${openMapTilesIdentifier.value}")
            OpenMapTilesSource(mapboxSource as MapboxVectorSource).also {
                style.updateSource(openMapTilesIdentifier, it.setState(EmptyMapState.instance))
            }
        } catch (e: MapInvalidStyleException) {
            // A missing OpenMapTiles source is only logged as a warning; the hook goes on and does
            // not fail.
            sourceFactory.logWarn("Cannot create remote source ${openMapTilesIdentifier.value}")
            null
        }
        if (openMapTilesSource != null) {
            sources.add(openMapTilesSource)
        }
        openmaptilesSource = openMapTilesSource
    }

    /**
     * Adds two layers built in code on top of the style: the selected building 3D model layer
     * above HOUSE_PROJECT_3D, and the user realty marker layer. For each, a Mapbox layer is
     * created on the local source's mapboxSource, initialized, given a state, added to the style
     * and appended to layers.
     */
    override fun initializeMapLayers(mapStyleType: MapStyleType, resources: JalvomexMapResources, layerFactory: JalvomexMapLayerFactory) {
        val project3DModelSource = localSelectedBuilding3DModelSource
        val project3DModelPlacement = MapLayerPlacement.Above(JalvomexMapLayerIdentifier.HOUSE_PROJECT_3D)
        val project3DModelStyle = layerFactory.mapboxStyle
        val project3DModel = MainMapProject3DModelLayer(mapboxSDK.expressionFactory)
        val project3DModelIdentifier = project3DModel.identifier
        val project3DModelMapboxLayer = layerFactory.mapboxSDK.layerFactory.createModelLayer(
            project3DModelIdentifier.value,
            project3DModelIdentifier.sourceIdentifier?.value,
            project3DModelSource.mapboxSource
        ) as MapboxModelLayer
        // initializeLayer runs before setState, and both run on the Mapbox layer before addLayer,
        // so the layer enters the style already configured.
        project3DModel.initializeLayer().invoke(project3DModelMapboxLayer)
        // The 3D model layer itself is bound to EmptyMapState.instance, while its source is the
        // one bound to this map's state.
        project3DModel.setState(EmptyMapState.instance).invoke(project3DModelMapboxLayer)
        project3DModelStyle.addLayer(project3DModelMapboxLayer, project3DModelPlacement)
        layers.add(project3DModel)
        project3DModelLayer = project3DModel

        // Placed above the style's placeholder layer when it exists
        val realtyMarkerUserPlacement = if (mapboxStyle?.isLayerExists(JalvomexMapLayerIdentifier.MARKER_USER_REALTY_PLACEHOLDER) == true) {
            MapLayerPlacement.Above(JalvomexMapLayerIdentifier.MARKER_USER_REALTY_PLACEHOLDER)
        } else {
            MapLayerPlacement.AtTheEnd
        }
        val realtyMarkerUserSource = localUserRealtiesSource
        val realtyMarkerUserStyle = layerFactory.mapboxStyle
        val realtyMarkerUser = RealtyMarkerUserLayer<MainMapState>(mapboxSDK.expressionFactory)
        val realtyMarkerUserIdentifier = realtyMarkerUser.identifier
        val realtyMarkerUserMapboxLayer = layerFactory.mapboxSDK.layerFactory.createSymbolLayer(
            realtyMarkerUserIdentifier.value,
            realtyMarkerUserIdentifier.sourceIdentifier?.value,
            realtyMarkerUserSource.mapboxSource
        ) as MapboxSymbolLayer
        realtyMarkerUser.initializeLayer().invoke(realtyMarkerUserMapboxLayer)
        // Unlike the 3D model layer, the marker layer is bound to this map's state.
        realtyMarkerUser.setState(state).invoke(realtyMarkerUserMapboxLayer)
        realtyMarkerUserStyle.addLayer(realtyMarkerUserMapboxLayer, realtyMarkerUserPlacement)
        layers.add(realtyMarkerUser)
        realtyMarkerUserLayer = realtyMarkerUser
    }

    /**
     * Queries the rendered features under point on the listed layers and returns the first match
     * in a fixed priority: geo object, OSM house, building (3D project house, then contour, then
     * marker), then filtered realty. It returns null when nothing matches. For example, a tap that
     * hits both a region name carrying geo_object_id and a realty marker returns GEO_OBJECT.
     * Within one group, the first feature in query order wins.
     */
    suspend fun getMapTapInteraction(point: MapPoint, mapView: MapboxMapView): MapInteraction<JalvomexMapInteractionType>? {
        val projectContourLayers = listOfNotNull(
            projectContourFillPatternLayer,
            projectContourFillPatternSelectedLayer,
            projectContourFillLayer
        )
        val projectMarkerLayers = listOfNotNull(
            projectNameLayer,
            projectMarkerWithUserRealtyLayer,
            projectMarkerFavoriteLayer
        )

        // listOfNotNull drops layers whose delegate yields null, so only present layers are
        // queried; the contour and marker lists are appended so that their ids are part of the
        // query too.
        val geoTappedLayers = listOfNotNull(
            houseSale3DLayer,
            houseSaleFillLayer,
            houseRent3DLayer,
            houseRentFillLayer,
            houseProject3DLayer,
            realtyMarkerUserLayer,
            saleRealtyMarkerLayer,
            rentRealtyMarkerLayer,
            geoNameRegionLayer,
            geoNameCityLayer,
            geoNameRaionLayer,
            geoNameTownLayer,
            geoNameVillageLayer,
            geoNameDistrictLayer,
            geoNameMicrodistrictLayer,
            geoImageRegionLayer,
        ) + projectContourLayers + projectMarkerLayers

        val tappedFeatures = getLayersTappedFeatures(geoTappedLayers, point, mapView)
        // Matching goes by attribute, not by layer: a feature carrying geo_object_id counts as a
        // geo object whichever queried layer it came from.
        val geoFeatures = tappedFeatures.filter { it.feature. hasAttribute("geo_object_id") }

        if (geoFeatures.isNotEmpty()) {
            return MapInteraction(JalvomexMapInteractionType.GEO_OBJECT, geoFeatures.first().feature)
        }

        val osmFeatures = tappedFeatures.filter { it.feature .hasAttribute("osm_id") }

        if (osmFeatures.isNotEmpty()) {
            // osmFeatures is non-empty at this point, so firstOrNull yields a feature and the
            // method returns OSM_HOUSE.
            osmFeatures.firstOrNull()?.let { return MapInteraction(JalvomexMapInteractionType.OSM_HOUSE, it.feature) }
        }

        val buildingFeatures = tappedFeatures.filter { it.feature.hasAttribute("buildingId") }

        if (buildingFeatures.isNotEmpty()) {
            // A building feature is classified by the layers it was found in; one found in the
            // HOUSE_PROJECT_3D layer wins over contours and markers.
            val projectDetalizationFeatures = buildingFeatures.filter { it.layers.contains(JalvomexMapLayerIdentifier.HOUSE_PROJECT_3D.value) }

            if (projectDetalizationFeatures.isNotEmpty()) {
                return MapInteraction(JalvomexMapInteractionType.PROJECT_HOUSE, projectDetalizationFeatures.first().feature )
            }

            // A building feature counts as a contour when any of its layers has the id of a
            // present contour layer.
            val buildingContourFeatures = buildingFeatures.filter { it.layers.any { l -> projectContourLayers.any { tl -> tl.identifier.value == l } } }

            if (buildingContourFeatures.isNotEmpty()) {
                return MapInteraction(JalvomexMapInteractionType.PROJECT_CONTOUR, buildingContourFeatures.first().feature)
            }

            // A building feature found only in other layers, such as the sale fill layer, matches
            // none of these checks and falls through to the realty check.
            val buildingFillFeatures = buildingFeatures.filter { it.layers.any { l -> projectMarkerLayers.any { tl -> tl.identifier.value == l } } }

            if (buildingFillFeatures.isNotEmpty()) {
                return MapInteraction(JalvomexMapInteractionType.PROJECT_MARKER, buildingFillFeatures.first().feature )
            }
        }

        // objectId is read as a number and truncated to Int. With filteredRealtyIds null, any
        // objectId passes; with {7}, only 7 passes; a feature without objectId never passes. For
        // example, objectId 7.0 becomes 7 and matches {7}.
        val realtyFeatures = tappedFeatures.filter { it.feature.getNumberAttribute("objectId")?.toInt()?.let { i -> filteredRealtyIds?.contains(i) ?: true } ?: false }

        if (realtyFeatures.isNotEmpty()) {
            return MapInteraction(JalvomexMapInteractionType.REALTY_MARKER, realtyFeatures.first().feature)
        }

        return null
    }

    // Any failure of the query is treated as no tapped features
    private suspend fun getLayersTappedFeatures(
        layers: List<MapLayer<*, *, *>>,
        point: MapPoint,
        mapView: MapboxMapView
    ): List<MapboxRenderedFeature> {
        // Layer ids reach the query as a set, so a layer listed twice is queried once.
        return runCatching {
            mapView.queryVisibleFeatures(point, layers.map { it.identifier.value }.toSet())
        }.getOrNull() ?: emptyList()
    }

    /**
     * combine emits a pair whenever country or locale changes, once both have emitted; a null
     * country is skipped here, whereas initializeMapLocale throws on it.
     */
    private fun subscribeToCountryChanges() {
        coroutineScope.launch {
            appState.country.combine(appState.locale) { country, locale -> country to locale }.collect { (country, locale) ->
                if (country != null) setMapStyleLocale(country, locale)
            }
        }
    }

    /**
     * Each emitted favorites value is written through the delegated favoriteBuildingsIds field
     * rather than to state directly.
     */
    private fun subscribeToFavoritesChanges() {
        coroutineScope.launch {
            appState.favoriteBuildingsIds.collect { favoriteBuildingsIds = it }
        }
    }

    /**
     * Recomputes the user realty ids whenever the realty list or the offer type changes. For
     * example, realties 1 and 3 with the current offer type and realty 2 with another give
     * userRealtiesIds {1, 3}. The write runs in a child coroutine of the collector, so collect
     * does not wait for it; userRealtiesPoints is not set here.
     */
    private fun subscribeToUserRealtiesChanges() {
        coroutineScope.launch {
            appState.userRealties.combine(appState.objectOfferType) { realties, offerType ->
                realties.filter { it.objectOfferType == offerType }
            }.collect { realties ->
                launch {
                    userRealtiesIds = realties.map { it.realtyId }.toSet()
                }
            }
        }
    }

    /**
     * Adds a building to the visited ids in AppState and then mirrors the same value into the map;
     * an id already present returns early with no write at all. For example, with visited {5},
     * adding 7 gives {5, 7} in both places, while adding 5 again changes nothing.
     */
    fun addBuildingToVisited(buildingId: Int) {
        if (appState.visitedBuildingsIds.value.contains(buildingId)) return

        // Built from the current AppState value, so the map field receives exactly what is written
        // to AppState.
        val newIds = appState.visitedBuildingsIds.value + buildingId

        appState.visitedBuildingsIds.value = newIds

        visitedBuildingsIds = newIds
    }

    /**
     * Same flow as addBuildingToVisited for realty ids, mirroring the result into
     * visitedRealtiesIds.
     */
    fun addRealtyToVisited(realtyId: Int) {
        if (appState.visitedRealtiesIds.value.contains(realtyId)) return

        val newIds = appState.visitedRealtiesIds.value + realtyId

        appState.visitedRealtiesIds.value = newIds

        visitedRealtiesIds = newIds
    }

    /**
     * Same flow again for OSM houses, keyed by Long osm ids and mirrored into visitedOSMHousesIds.
     */
    fun addOSMHouseToVisited(osmId: Long) {
        if (appState.visitedOSMHousesIds.value.contains(osmId)) return

        val newIds = appState.visitedOSMHousesIds.value + osmId

        appState.visitedOSMHousesIds.value = newIds

        visitedOSMHousesIds = newIds
    }
}
