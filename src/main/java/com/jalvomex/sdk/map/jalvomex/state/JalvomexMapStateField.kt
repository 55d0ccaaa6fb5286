package com.jalvomex.sdk.map.jalvomex.state

import com.jalvomex.sdk.map.jalvomex.BaseJalvomexMap
import com.jalvomex.sdk.map.state.MapStateField
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty

/**
 * A property that reads and writes [field] of a map's state. Each write tells [map] that
 * [stateClass] changed, so the layers and sources following it are updated.
 */
fun <T> jalvomexMapStateField(
    map: BaseJalvomexMap<*>,
    field: KMutableProperty0<T>,
    stateClass: KClass<out MapStateField>,
): ReadWriteProperty<Any?, T> = object : ReadWriteProperty<Any?, T> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = field.get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        field.set(value)
        map.onStateChanged(stateClass)
    }
}

/**
 * The same, for the map this is called in.
 */
@JvmName("jalvomexMapStateFieldOfMap")
fun <T> BaseJalvomexMap<*>.jalvomexMapStateField(field: KMutableProperty0<T>, stateClass: KClass<out MapStateField>) =
    jalvomexMapStateField(this, field, stateClass)
