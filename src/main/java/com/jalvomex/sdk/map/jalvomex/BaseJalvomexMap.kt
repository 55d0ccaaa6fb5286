/*
 * Drives a map's setup over a loaded style and its live updates afterwards. Subclasses fill the
 * layer, source and delegate lists through the abstract hooks, and the base registers each source
 * and layer with stateSubscribers against the current state. onStateChanged later looks up the
 * subscribers of a changed state class there and applies the function each setState returns.
 * setMapStyleLocale and onStateChanged do nothing until initialize has stored a style.
 */
package com.jalvomex.sdk.map.jalvomex

import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.sdk.map.MapLayer
import com.jalvomex.sdk.map.RemoteMapSource
import com.jalvomex.sdk.map.exception.MapInvalidStyleException
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerFactory
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapOptionalLayerDelegate
import com.jalvomex.sdk.map.jalvomex.source.JalvomexMapSourceFactory
import com.jalvomex.sdk.map.mapbox.MapboxMapView
import com.jalvomex.sdk.map.mapbox.MapboxSDK
import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.jalvomex.sdk.map.mapbox.expression.MapboxExpression
import com.jalvomex.sdk.map.mapbox.layer.MapboxLayer
import com.jalvomex.sdk.map.mapbox.source.MapboxSource
import com.jalvomex.sdk.map.state.MapStateField
import com.jalvomex.sdk.map.state.MapStateSubscribers
import kotlin.reflect.KClass

/**
 * A map over a loaded style, bound to its state [S]. [initialize] sets the map up on a style:
 * images, locale, state, sources, the style's own layers the map knows (its optional layer
 * delegates), then the layers it adds. Afterwards each write of a state field (see
 * jalvomexMapStateField) re-applies the state to the layers and sources following that field.
 * [attachMapView] binds the map view the style is shown in.
 */
abstract class BaseJalvomexMap<S : MapStateField>(val mapboxSDK: MapboxSDK) {

    /**
     * Read by initialize when subscribing and again by every onStateChanged lookup.
     */
    abstract val state: S

    /**
     * Null until initialize runs; every later layer update and locale change writes to this style.
     */
    var mapboxStyle: MapboxStyle? = null
        private set

    /**
     * The style type given to the most recent initialize.
     */
    var mapStyleType: MapStyleType = MapStyleType.NORMAL
        private set

    /**
     * Unlike layers and sources, initialize does not clear this list, so delegates a subclass
     * added stay and are resolved again against each new style.
     */
    protected val layerPropertyDelegates = mutableListOf<JalvomexMapOptionalLayerDelegate<*, *>>()
    protected val layers = mutableListOf<MapLayer<*, *, *>>()
    protected val sources = mutableListOf<RemoteMapSource<*, *>>()

    /**
     * Cleared on every initialize, so only subscriptions made during the latest setup remain.
     */
    private val stateSubscribers = MapStateSubscribers()

    @Throws(MapInvalidStyleException::class)
    fun initialize(style: MapboxStyle, mapStyleType: MapStyleType, resources: JalvomexMapResources) {
        mapboxStyle = style
        this.mapStyleType = mapStyleType
        // Reset before the subclass hooks run, so initializing again on a new style starts from
        // empty lists instead of adding to the old ones.
        layers.clear()
        sources.clear()
        stateSubscribers.clear()
        // Registers each pin image in the style under its fixed name before sources and layers are
        // set up.
        styleImages(resources).forEach { (name, image) -> style.setImage(name, image) }

        initializeMapLocale()
        initializeMapState()
        initializeMapSources(mapStyleType, resources, JalvomexMapSourceFactory(style, mapboxSDK))
        // Sources subscribe in the order the subclass added them, before delegates resolve and
        // before layers are created.
        sources.forEach { stateSubscribers.subscribe(it, state) }
        layerPropertyDelegates.forEach { it.resolve(style, resources, stateSubscribers) }
        initializeMapLayers(mapStyleType, resources, JalvomexMapLayerFactory(style, mapboxSDK))
        layers.forEach { stateSubscribers.subscribe(it, state) }
    }

    @Throws(MapInvalidStyleException::class)
    fun attachMapView(mapView: MapboxMapView) = initializeMapView(mapView)

    /**
     * Labels show names in the locale's language where the tiles have them ("name_<language>"),
     * else the default name. Without a loaded style nothing changes.
     */
    protected fun setMapStyleLocale(country: Country, locale: Locale?) {
        val style = mapboxStyle ?: return
        val name = MapboxExpression("get", listOf("name"))
        // With a locale whose language is "uk", the text becomes coalesce(get name_uk, get name),
        // so a feature without name_uk shows name. A null locale uses name alone.
        val textField = locale?.let { MapboxExpression("coalesce", listOf(MapboxExpression("get", listOf("name_${it.javaLocale.language}")), name)) } ?: name
        // Layers the loaded style lacks are skipped, not treated as errors.
        LOCALIZED_LAYERS.filter(style::isLayerExists).forEach { style.setStyleLayerProperty(it, "text-field", textField) }
    }

    /**
     * Re-applies the state to every layer and source following [stateClass].
     */
    @Suppress("UNCHECKED_CAST")
    internal fun onStateChanged(stateClass: KClass<out MapStateField>) {
        val style = mapboxStyle ?: return
        // The unchecked casts drop the star projections so setState can take boundState. Layers
        // are changed through style.updateLayer by identifier, and a subscriber of any other kind
        // matches no branch and is skipped.
        stateSubscribers.subscribersOf(stateClass, state).forEach { (subscriber, boundState) ->
            when (subscriber) {
                is MapLayer<*, *, *> -> style.updateLayer(subscriber.identifier) {
                    (subscriber as MapLayer<MapboxLayer, *, MapStateField>).setState(boundState).invoke(it)
                }
                is RemoteMapSource<*, *> -> (subscriber as RemoteMapSource<MapboxSource, MapStateField>).let {
                    // Sources are changed directly on their mapboxSource, and the default setState
                    // leaves a source as it is.
                    it.setState(boundState).invoke(it.mapboxSource)
                }
            }
        }
    }

    @Throws(MapInvalidStyleException::class)
    protected abstract fun initializeMapView(mapView: MapboxMapView)
    @Throws(MapInvalidStyleException::class)
    protected abstract fun initializeMapLocale()
    @Throws(MapInvalidStyleException::class)
    protected abstract fun initializeMapState()
    @Throws(MapInvalidStyleException::class)
    protected abstract fun initializeMapSources(mapStyleType: MapStyleType, resources: JalvomexMapResources, sourceFactory: JalvomexMapSourceFactory)
    @Throws(MapInvalidStyleException::class)
    protected abstract fun initializeMapLayers(mapStyleType: MapStyleType, resources: JalvomexMapResources, layerFactory: JalvomexMapLayerFactory)

    private fun styleImages(resources: JalvomexMapResources) = with(resources) {
        // Eleven pin images, each keyed by its name constant in JalvomexMapResources.
        mapOf(
            JalvomexMapResources.IMAGE_BUILDING_NORMAL_PIN to projectNormalPinImage,
            JalvomexMapResources.IMAGE_BUILDING_ACTIVE_PIN to projectActivePinImage,
            JalvomexMapResources.IMAGE_BUILDING_VISITED_PIN to projectVisitedPinImage,
            JalvomexMapResources.IMAGE_HOUSE_ACTIVE_PIN to houseActivePinImage,
            JalvomexMapResources.IMAGE_START_SALES_NORMAL_PIN to startSalesNormalPinImage,
            JalvomexMapResources.IMAGE_START_SALES_ACTIVE_PIN to startSalesActivePinImage,
            JalvomexMapResources.IMAGE_START_SALES_VISITED_PIN to startSalesVisitedPinImage,
            JalvomexMapResources.IMAGE_USER_REALTY_PIN to userRealtyPinImage,
            JalvomexMapResources.IMAGE_USER_REALTY_ACTIVE_PIN to userRealtyActivePinImage,
            JalvomexMapResources.IMAGE_FAVORITE_NORMAL_PIN to favoriteNormalPinImage,
            JalvomexMapResources.IMAGE_FAVORITE_ACTIVE_PIN to favoriteActivePinImage,
        )
    }

    private companion object {
        /**
         * The label layers whose text-field setMapStyleLocale rewrites.
         */
        val LOCALIZED_LAYERS = listOf(
            JalvomexMapLayerIdentifier.GEO_NAME_REGION,
            JalvomexMapLayerIdentifier.GEO_NAME_CITY,
            JalvomexMapLayerIdentifier.GEO_NAME_RAION,
            JalvomexMapLayerIdentifier.GEO_NAME_TOWN,
            JalvomexMapLayerIdentifier.GEO_NAME_VILLAGE,
            JalvomexMapLayerIdentifier.GEO_NAME_DISTRICT,
            JalvomexMapLayerIdentifier.GEO_NAME_MICRODISTICT,
            JalvomexMapLayerIdentifier.PROJECT_NAME,
        )
    }
}
