// Stand-in for the Mapbox Maps SDK v11 (no registry here serves it), with only the members this project calls.
package com.mapbox.bindgen

/**
 * Either a value or an error. Made through [ExpectedFactory].
 */
class Expected<E, V> internal constructor(val error: E?, val value: V?) {
    val isValue: Boolean get() = error == null
    val isError: Boolean get() = error != null
}
