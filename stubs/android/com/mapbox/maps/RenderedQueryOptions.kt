// Stand-in for the Mapbox Maps SDK v11 (no registry here serves it), with only the members this project calls.
package com.mapbox.maps

import com.mapbox.bindgen.Value

/**
 * [layerIds] null means every layer. [filter] is kept but not evaluated by this stand-in.
 */
class RenderedQueryOptions(val layerIds: List<String>?, val filter: Value?)
