// Stand-in for the Mapbox Maps SDK v11 (no registry here serves it), with only the members this project calls.
package com.mapbox.bindgen

/**
 * The value of an [Expected] that carries no data.
 */
class None private constructor() {
    companion object {
        private val instance = None()

        @JvmStatic
        fun getInstance(): None = instance
    }
}
