// Stand-in for the Mapbox Maps SDK v11 (no registry here serves it), with only the members this project calls.
package com.mapbox.maps

/**
 * One feature and the ids of the queried layers that show it, topmost first.
 */
class QueriedRenderedFeature(val queriedFeature: QueriedFeature, val layers: List<String>)
