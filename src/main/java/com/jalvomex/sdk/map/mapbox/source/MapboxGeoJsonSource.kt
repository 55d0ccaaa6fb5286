/*
 * A GeoJSON source whose data is stored as a JSON string constant. Once the source is added to a
 * style, setData writes straight into the style.
 */
package com.jalvomex.sdk.map.mapbox.source

import com.jalvomex.sdk.map.GeoJsonSourceData
import com.jalvomex.sdk.map.mapbox.MapboxMemoryPropertyStore
import com.jalvomex.sdk.map.mapbox.MapboxPropertyStore
import com.jalvomex.sdk.map.mapbox.expression.MapboxValue

class MapboxGeoJsonSource internal constructor(sourceId: String, properties: MapboxPropertyStore = MapboxMemoryPropertyStore()) :
    MapboxSource(sourceId, "geojson", properties) {
    fun setData(data: GeoJsonSourceData) {
        properties["data"] = MapboxValue.Constant(data.json)
    }
}
