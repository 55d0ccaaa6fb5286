/*
 * Defines a map that shows geographic highlights, project and sale markers, houses, boundaries and
 * place names, and takes its country and locale from a GeoRepository. Each layer is a
 * JalvomexMapOptionalLayerDelegate that pairs a state object with a factory lambda and is added to
 * the inherited layerPropertyDelegates list as soon as it is built. The initialize hooks read the
 * repository's current country and throw MapInvalidStyleException when none is loaded.
 * initializeMapSources binds the tile sources to the Mapbox style and records them in the
 * inherited sources list. The layer and view hooks do nothing.
 */
package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.domain.logger.logWarn
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.map.exception.MapInvalidStyleException
import com.jalvomex.sdk.map.jalvomex.BaseJalvomexMap
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerFactory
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
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseSaleFillExtrusionLayer
import com.jalvomex.sdk.map.jalvomex.layer.house.HouseSaleFillLayer
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectContourFillLayer
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectContourFillPatternLayer
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectContourFillPatternSelectedLayer
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectContourLineLayer
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectMarkerFavoriteLayer
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectMarkerWithUserRealtyLayer
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectNameLayer
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectPointFillBgLayer
import com.jalvomex.sdk.map.jalvomex.layer.project.ProjectPointFillLayer
import com.jalvomex.sdk.map.jalvomex.layer.realty.SaleRealtyMarkerLayer
import com.jalvomex.sdk.map.jalvomex.layer.realty.SaleRealtyPointFillBgLayer
import com.jalvomex.sdk.map.jalvomex.layer.realty.SaleRealtyPointFillLayer
import com.jalvomex.sdk.map.jalvomex.source.JalvomexMapSourceFactory
import com.jalvomex.sdk.map.jalvomex.source.JalvomexMapSourceIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.source.OpenMapTilesSource
import com.jalvomex.sdk.map.jalvomex.state.jalvomexMapStateField
import com.jalvomex.sdk.map.jalvomex.state.geo.HighlightedGeoState
import com.jalvomex.sdk.map.mapbox.MapboxMapView
import com.jalvomex.sdk.map.mapbox.MapboxSDK
import com.jalvomex.sdk.map.mapbox.source.MapboxVectorSource
import com.jalvomex.sdk.map.state.EmptyMapState
import com.jalvomex.sdk.repository.GeoRepository

class OnboardingMap(
    mapboxSDK: MapboxSDK,
    private val geoRepository: GeoRepository,
    private val appConfig: AppConfig,
) : BaseJalvomexMap<OnboardingMapState>(mapboxSDK) {

    /**
     * The single state object for this map. Most layer delegates below receive it, and
     * highlightedGeoObjectId reads and writes it. The delegates that receive EmptyMapState do not
     * see its changes.
     */
    override val state: OnboardingMapState = OnboardingMapState()

    /**
     * Reads and writes state.highlightedGeoObjectId through jalvomexMapStateField, passing
     * HighlightedGeoState as the state class.
     */
    var highlightedGeoObjectId: Int? by jalvomexMapStateField(
        state::highlightedGeoObjectId, HighlightedGeoState::class
    )

    /**
     * Kotlin runs property initializers in textual order, so each `.also {
     * layerPropertyDelegates.add(it) }` adds delegates to the list in the order they are declared
     * here. Moving a declaration changes its place in that list. The lambda is passed to the
     * delegate, so creating the layer itself is left to the delegate.
     */
    internal val geoHighlightFillLayer by JalvomexMapOptionalLayerDelegate(
        state, { GeoHighlightFillLayer(mapboxSDK.expressionFactory) }
    ).also { layerPropertyDelegates.add(it) }

    internal val geoHighlightLine1Layer by JalvomexMapOptionalLayerDelegate(
        state, { GeoHighlightLine1Layer(mapboxSDK.expressionFactory) }
    ).also { layerPropertyDelegates.add(it) }

    internal val geoHighlightLine2Layer by JalvomexMapOptionalLayerDelegate(
        state, { GeoHighlightLine2Layer(mapboxSDK.expressionFactory) }
    ).also { layerPropertyDelegates.add(it) }

    internal val geoFillLayer by JalvomexMapOptionalLayerDelegate(
        state, { GeoFillLayer<OnboardingMapState>(mapboxSDK.expressionFactory) }
    ).also { layerPropertyDelegates.add(it) }

    internal val geoLineLayer by JalvomexMapOptionalLayerDelegate(
        state, { GeoLineLayer<OnboardingMapState>(mapboxSDK.expressionFactory) }
    ).also { layerPropertyDelegates.add(it) }

    internal val projectContourFillLayer by JalvomexMapOptionalLayerDelegate(
        state, { ProjectContourFillLayer<OnboardingMapState>(mapboxSDK.expressionFactory) }
    ).also { layerPropertyDelegates.add(it) }

    internal val projectContourFillPatternLayer by JalvomexMapOptionalLayerDelegate(
        state, { ProjectContourFillPatternLayer<OnboardingMapState>(mapboxSDK.expressionFactory) }
    ).also { layerPropertyDelegates.add(it) }

    internal val projectContourFillPatternSelectedLayer by JalvomexMapOptionalLayerDelegate(
        state, { ProjectContourFillPatternSelectedLayer<OnboardingMapState>(mapboxSDK.expressionFactory) }
    ).also { layerPropertyDelegates.add(it) }

    internal val projectContourLineLayer by JalvomexMapOptionalLayerDelegate(
        state, { ProjectContourLineLayer<OnboardingMapState>(mapboxSDK.expressionFactory) }
    ).also { layerPropertyDelegates.add(it) }

    internal val houseNonResidentialFillLayer by JalvomexMapOptionalLayerDelegate(
        state, { HouseNonResidentialFillLayer<OnboardingMapState>(mapboxSDK.expressionFactory) }
    ).also { layerPropertyDelegates.add(it) }

    internal val houseNonResidential3DLayer by JalvomexMapOptionalLayerDelegate(
        state, { HouseNonResidentialFillExtrusionLayer<OnboardingMapState>(mapboxSDK.expressionFactory) }
    ).also { layerPropertyDelegates.add(it) }

    internal val houseSaleFillLayer by JalvomexMapOptionalLayerDelegate(
        state, { HouseSaleFillLayer<OnboardingMapState>(mapboxSDK.expressionFactory) }
    ).also { layerPropertyDelegates.add(it) }

    /**
     * This is the only factory lambda here that takes a JalvomexMapResources argument. It reads
     * the inherited mapStyleType when the lambda runs, not when this property is initialized, so
     * it gets whatever style type is set at that time.
     */
    internal val houseSale3DLayer by JalvomexMapOptionalLayerDelegate(
        state,
        { resources: JalvomexMapResources ->
            HouseSaleFillExtrusionLayer<OnboardingMapState>(mapboxSDK.expressionFactory, resources, mapStyleType)
        },
    ).also { layerPropertyDelegates.add(it) }

    internal val houseProject3DLayer by JalvomexMapOptionalLayerDelegate(
        state, { HouseProjectFillExtrusionLayer<OnboardingMapState>(mapboxSDK.expressionFactory) }
    ).also { layerPropertyDelegates.add(it) }

    internal val saleRealtyPointFillBgLayer by JalvomexMapOptionalLayerDelegate(
        state, { SaleRealtyPointFillBgLayer<OnboardingMapState>(mapboxSDK.expressionFactory) }
    ).also { layerPropertyDelegates.add(it) }

    internal val projectPointFillBgLayer by JalvomexMapOptionalLayerDelegate(
        state, { ProjectPointFillBgLayer<OnboardingMapState>(mapboxSDK.expressionFactory) }
    ).also { layerPropertyDelegates.add(it) }

    internal val saleRealtyPointFillLayer by JalvomexMapOptionalLayerDelegate(
        state, { SaleRealtyPointFillLayer<OnboardingMapState>(mapboxSDK.expressionFactory) }
    ).also { layerPropertyDelegates.add(it) }

    internal val projectPointFillLayer by JalvomexMapOptionalLayerDelegate(
        state, { ProjectPointFillLayer<OnboardingMapState>(mapboxSDK.expressionFactory) }
    ).also { layerPropertyDelegates.add(it) }

    /**
     * Receives the shared EmptyMapState instance rather than this map's state, so the highlighted
     * id never reaches this layer. The project name, boundary and region image layers below are
     * set up the same way.
     */
    internal val houseNumbersLayer by JalvomexMapOptionalLayerDelegate(
        EmptyMapState.getInstance(), { HouseNumbersLayer(mapboxSDK.expressionFactory) }
    ).also { layerPropertyDelegates.add(it) }

    internal val projectNameLayer by JalvomexMapOptionalLayerDelegate(
        EmptyMapState.getInstance(), { ProjectNameLayer(mapboxSDK.expressionFactory) }
    ).also { layerPropertyDelegates.add(it) }

    internal val projectMarkerWithUserRealtyLayer by JalvomexMapOptionalLayerDelegate(
        state, { ProjectMarkerWithUserRealtyLayer<OnboardingMapState>(mapboxSDK.expressionFactory) }
    ).also { layerPropertyDelegates.add(it) }

    internal val projectMarkerFavoriteLayer by JalvomexMapOptionalLayerDelegate(
        state, { ProjectMarkerFavoriteLayer<OnboardingMapState>(mapboxSDK.expressionFactory) }
    ).also { layerPropertyDelegates.add(it) }

    internal val saleRealtyMarkerLayer by JalvomexMapOptionalLayerDelegate(
        state, { SaleRealtyMarkerLayer<OnboardingMapState>(mapboxSDK.expressionFactory) }
    ).also { layerPropertyDelegates.add(it) }

    /**
     * The three level-2 boundary layers also receive appConfig.productEnv. Level 3 and all other
     * layers do not.
     */
    internal val boundaryLevel2Zoom04Layer by JalvomexMapOptionalLayerDelegate(
        EmptyMapState.getInstance(),
        { BoundaryLevel2Zoom04Layer(mapboxSDK.expressionFactory, appConfig.productEnv) },
    ).also { layerPropertyDelegates.add(it) }

    internal val boundaryLevel2Zoom5Layer by JalvomexMapOptionalLayerDelegate(
        EmptyMapState.getInstance(),
        { BoundaryLevel2Zoom5Layer(mapboxSDK.expressionFactory, appConfig.productEnv) },
    ).also { layerPropertyDelegates.add(it) }

    internal val boundaryLevel2Layer by JalvomexMapOptionalLayerDelegate(
        EmptyMapState.getInstance(),
        { BoundaryLevel2Layer(mapboxSDK.expressionFactory, appConfig.productEnv) },
    ).also { layerPropertyDelegates.add(it) }

    internal val boundaryLevel3Layer by JalvomexMapOptionalLayerDelegate(
        EmptyMapState.getInstance(), { BoundaryLevel3Layer(mapboxSDK.expressionFactory) }
    ).also { layerPropertyDelegates.add(it) }

    internal val geoNameRegionLayer by JalvomexMapOptionalLayerDelegate(
        state, { GeoNameRegionLayer(mapboxSDK.expressionFactory) }
    ).also { layerPropertyDelegates.add(it) }

    internal val geoNameCityLayer by JalvomexMapOptionalLayerDelegate(
        state, { GeoNameCityLayer(mapboxSDK.expressionFactory) }
    ).also { layerPropertyDelegates.add(it) }

    internal val geoNameRaionLayer by JalvomexMapOptionalLayerDelegate(
        state, { GeoNameRaionLayer(mapboxSDK.expressionFactory) }
    ).also { layerPropertyDelegates.add(it) }

    internal val geoNameTownLayer by JalvomexMapOptionalLayerDelegate(
        state, { GeoNameTownLayer(mapboxSDK.expressionFactory) }
    ).also { layerPropertyDelegates.add(it) }

    internal val geoNameVillageLayer by JalvomexMapOptionalLayerDelegate(
        state, { GeoNameVillageLayer(mapboxSDK.expressionFactory) }
    ).also { layerPropertyDelegates.add(it) }

    internal val geoNameDistrictLayer by JalvomexMapOptionalLayerDelegate(
        state, { GeoNameDistrictLayer(mapboxSDK.expressionFactory) }
    ).also { layerPropertyDelegates.add(it) }

    internal val geoNameMicrodistrictLayer by JalvomexMapOptionalLayerDelegate(
        state, { GeoNameMicrodistrictLayer(mapboxSDK.expressionFactory) }
    ).also { layerPropertyDelegates.add(it) }

    internal val geoImageRegionLayer by JalvomexMapOptionalLayerDelegate(
        EmptyMapState.getInstance(), { GeoImageRegionLayer(mapboxSDK.expressionFactory) }
    ).also { layerPropertyDelegates.add(it) }

    /**
     * Assigned only in initializeMapSources, which either reuses the style's source or creates a
     * new one. Reading it before that call throws UninitializedPropertyAccessException.
     */
    internal lateinit var jalvomexTileSource: JalvomexTileSource

    /**
     * Stays null until initializeMapSources runs. It is also null when the style has no source
     * with this identifier, because this source has no runtime fallback.
     */
    internal var openmaptilesSource: OpenMapTilesSource? = null

    /**
     * When the repository has not loaded a country yet, this returns quietly and leaves the style
     * locale unchanged. initializeMapLocale throws in the same case.
     */
    fun setLocale(locale: Locale) {
        val country = geoRepository.country.value ?: return
        setMapStyleLocale(country, locale)
    }

    /**
     * Uses the locale the repository holds at this moment. Later locale changes take effect only
     * through setLocale.
     */
    override fun initializeMapLocale() {
        val country = geoRepository.country.value
            ?: throw MapInvalidStyleException("Cannot initialize style without country")

        setMapStyleLocale(country, geoRepository.locale.value)
    }

    override fun initializeMapState() {
        val country = geoRepository.country.value
            ?: throw MapInvalidStyleException("Cannot initialize style without country")

        // Writes the state field directly rather than through the highlightedGeoObjectId delegate,
        // so the default city is highlighted when the map starts. If defaultCityId is null,
        // nothing is highlighted.
        state.highlightedGeoObjectId = country.defaultCityId
    }

    override fun initializeMapSources(
        mapStyleType: MapStyleType,
        resources: JalvomexMapResources,
        sourceFactory: JalvomexMapSourceFactory,
    ) {
        val country = geoRepository.country.value
            ?: throw MapInvalidStyleException("Cannot initialize style without country")

        // This local shadows the class-level state property. Both tile sources are therefore bound
        // to the shared EmptyMapState, not to OnboardingMapState.
        val state = EmptyMapState.getInstance()

        val jalvomexTileSourceIdentifier = JalvomexMapSourceIdentifier.JALVOMEX_TILE_SOURCE
        // The missing-source throw below is raised inside this try on purpose, so that the catch
        // block handles it as the fallback path. Only MapInvalidStyleException leads there. If the
        // cast to MapboxVectorSource fails, the ClassCastException passes through uncaught.
        jalvomexTileSource = try {
            // Reuse the source already present in the style
            val style = sourceFactory.mapboxStyle
            val mapboxSource = style.findSource(jalvomexTileSourceIdentifier.value)
                ?: throw MapInvalidStyleException(
                    "Cannot create RemoteMapSource ${jalvomexTileSourceIdentifier.value}"
                )
            // setState returns a callable for the source. Here that callable goes to
            // style.updateSource, so the state is applied to the source the style already holds.
            JalvomexTileSource(mapboxSource as MapboxVectorSource).also {
                style.updateSource(jalvomexTileSourceIdentifier, it.setState(state))
            }
        } catch (_: MapInvalidStyleException) {
            // Fall back to a source created at runtime and added to the style
            val mapboxSource = sourceFactory.mapboxSDK.sourceFactory.createVectorSource(
                jalvomexTileSourceIdentifier.value,
                JalvomexTileSource.getUrlPlaceholder(appConfig.productEnv, country),
            )
            val style = sourceFactory.mapboxStyle
            JalvomexTileSource(mapboxSource as MapboxVectorSource).also {
                // The state callable is applied to the new source directly, before addSource. The
                // source therefore enters the style already configured, since updateSource cannot
                // be used on a source the style does not yet hold.
                it.setState(state).invoke(mapboxSource)
                style.addSource(mapboxSource)
            }
        }.also { sources.add(it) }

        val openMapTilesSourceIdentifier = JalvomexMapSourceIdentifier.OPEN_MAP_TILES_SOURCE
        // Same reuse step as for the tile source, but with no runtime fallback. When the style
        // lacks this source, the map continues without it.
        openmaptilesSource = try {
            val style = sourceFactory.mapboxStyle
            val mapboxSource = style.findSource(openMapTilesSourceIdentifier.value)
                ?: throw MapInvalidStyleException(
                    "Cannot create RemoteMapSource ${openMapTilesSourceIdentifier.value}"
                )
            OpenMapTilesSource(mapboxSource as MapboxVectorSource).also {
                style.updateSource(openMapTilesSourceIdentifier, it.setState(state))
            }
        } catch (_: MapInvalidStyleException) {
            // Only a warning is logged. The null result makes the following `?.also` skip, so
            // nothing is added to sources for OpenMapTiles.
            sourceFactory.logWarn(
                "Cannot create remote source ${openMapTilesSourceIdentifier.value}"
            )

            null
        }?.also { sources.add(it) }
    }

    /**
     * The body is empty and calls no super implementation, so this map adds nothing in this hook.
     * The style type, resources and layer factory go unused.
     */
    override fun initializeMapLayers(
        mapStyleType: MapStyleType,
        resources: JalvomexMapResources,
        layerFactory: JalvomexMapLayerFactory,
    ) {
    }

    /**
     * Also empty and without a super call, so nothing is applied to the MapboxMapView here.
     */
    override fun initializeMapView(mapView: MapboxMapView) {
    }

}
