package kz.fenvivik.flatfy.ui.main.map.pullup.geo

/**
 * What the geo pull-up says of its place: its name and the place it lies in.
 */
data class GeoInfo(val title: String, val subtitle: String)
