/*
 * Turns the SelectedBuilding3DModelPointState slice into GeoJSON for MainMapProject3DModelLayer.
 * It subscribes to that slice, and each setState call hands the Mapbox source either the empty
 * data or a collection holding a single point feature.
 */
package com.jalvomex.sdk.modules.map.source

import com.jalvomex.sdk.map.GeoJsonSourceData
import com.jalvomex.sdk.map.MapSourceIdentifier
import com.jalvomex.sdk.map.RemoteMapSource
import com.jalvomex.sdk.map.jalvomex.source.JalvomexMapSourceIdentifier
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuilding3DModelPointState
import com.jalvomex.sdk.map.mapbox.feature.MapboxFeatureFactory
import com.jalvomex.sdk.map.mapbox.source.MapboxGeoJsonSource
import com.jalvomex.sdk.map.state.MapStateSubscribers

/**
 * One point where the selected building's 3D model stands, naming the building and the model; no
 * point while there is no model.
 */
class LocalSelectedBuilding3DModelSource(
    override val mapboxSource: MapboxGeoJsonSource,
    private val featureFactory: MapboxFeatureFactory,
) : RemoteMapSource<MapboxGeoJsonSource, SelectedBuilding3DModelPointState> {

    override val identifier: MapSourceIdentifier = JalvomexMapSourceIdentifier.LOCAL_SELECTED_BUILDING_3D_MODEL_SOURCE

    /**
     * Returns the update as a function for the caller to run on the Mapbox source; setData is
     * given the whole data each time rather than a change.
     */
    override fun setState(state: SelectedBuilding3DModelPointState): (MapboxGeoJsonSource) -> Unit = { source ->
        val model = state.selected3DModel
        source.setData(
            if (model == null) GeoJsonSourceData.Empty
            else featureFactory.createFeatureCollection(listOf(
                featureFactory.createPointFeature(model.coordinate, mapOf(ATTRIBUTE_BUILDING_ID to model.buildingId, ATTRIBUTE_MODEL_ID to model.modelId))
            ))
        )
    }

    override fun subscribeToStateFields(stateSubscribers: MapStateSubscribers) {
        stateSubscribers.addSubscriber(SelectedBuilding3DModelPointState::class, this)
    }

    /**
     * Property keys written on the point; the layer's modelId expression reads ATTRIBUTE_MODEL_ID,
     * so renaming it changes what the layer finds.
     */
    companion object {
        const val ATTRIBUTE_BUILDING_ID = "buildingId"
        const val ATTRIBUTE_MODEL_ID = "modelId"
    }
}
