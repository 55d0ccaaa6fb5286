// Stand-in for the Mapbox Maps SDK v11 (no registry here serves it), with only the members this project calls.
package com.mapbox.common

fun interface Cancelable {
    fun cancel()
}
