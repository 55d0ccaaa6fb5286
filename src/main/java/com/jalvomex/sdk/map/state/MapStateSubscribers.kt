/*
 * Records, for each state class, the layers and sources that follow it, and which state each of
 * those objects is bound to. An object is bound through subscribe, which stores its state and then
 * lets the object call addSubscriber for the classes it follows. subscribersOf later pairs each
 * registered object with its bound state.
 */
package com.jalvomex.sdk.map.state

import com.jalvomex.sdk.map.MapLayer
import com.jalvomex.sdk.map.RemoteMapSource
import java.util.IdentityHashMap
import kotlin.reflect.KClass

/**
 * Which layers and sources follow which state classes, each with the state it is bound to.
 */
class MapStateSubscribers internal constructor() {

    /**
     * Keys keep the order in which classes were first registered, and each list keeps its objects
     * in the order they were added.
     */
    private val subscribers = LinkedHashMap<KClass<out MapStateField>, MutableList<Any>>()
    /**
     * Keyed by reference, so two objects that are equal under equals still keep separate bindings.
     */
    private val states = IdentityHashMap<Any, MapStateField>()

    fun addSubscriber(stateClass: KClass<out MapStateField>, subscriber: MapLayer<*, *, *>) = add(stateClass, subscriber)

    fun addSubscriber(stateClass: KClass<out MapStateField>, subscriber: RemoteMapSource<*, *>) = add(stateClass, subscriber)

    private fun add(stateClass: KClass<out MapStateField>, subscriber: Any) {
        val list = subscribers.getOrPut(stateClass) { mutableListOf() }
        // Duplicates are checked by reference, so subscribing the same object twice lists it once
        // while its bound state is replaced by the later one.
        if (list.none { it === subscriber }) list.add(subscriber)
    }

    internal fun subscribe(layer: MapLayer<*, *, *>, state: MapStateField) {
        // The binding is stored before the object registers its classes, so it is already in place
        // when subscribersOf runs.
        states[layer] = state
        layer.subscribeToStateFields(this)
    }

    internal fun subscribe(source: RemoteMapSource<*, *>, state: MapStateField) {
        states[source] = state
        source.subscribeToStateFields(this)
    }

    /**
     * The subscribers of [stateClass], each with its bound state ([default] when it has none).
     */
    internal fun subscribersOf(stateClass: KClass<out MapStateField>, default: MapStateField): List<Pair<Any, MapStateField>> =
        subscribers[stateClass].orEmpty().map { it to (states[it] ?: default) }

    /**
     * Drops both the class lists and the bindings, so every object must be subscribed again.
     */
    internal fun clear() {
        subscribers.clear()
        states.clear()
    }
}
