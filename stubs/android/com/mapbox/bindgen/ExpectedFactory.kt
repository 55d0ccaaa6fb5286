// Stand-in for the Mapbox Maps SDK v11 (no registry here serves it), with only the members this project calls.
package com.mapbox.bindgen

object ExpectedFactory {
    @JvmStatic
    fun <E, V> createValue(value: V): Expected<E, V> = Expected(null, value)

    @JvmStatic
    fun <E, V> createError(error: E): Expected<E, V> = Expected(error, null)

    @JvmStatic
    fun <E> createNone(): Expected<E, None> = Expected(null, None.getInstance())
}
