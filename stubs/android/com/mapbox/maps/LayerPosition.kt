// Stand-in for the Mapbox Maps SDK v11 (no registry here serves it), with only the members this project calls.
package com.mapbox.maps

/**
 * Where a new layer goes: right above the layer [above], right below the layer [below], or at
 * index [at] (0 is the bottom). All null: on top of every layer.
 */
class LayerPosition(val above: String?, val below: String?, val at: Int?)
