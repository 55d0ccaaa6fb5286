package com.jalvomex.sdk.cache

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

/**
 * A process-wide in-memory cache of values and lists, keyed by a key and the key and value types
 * (so equal keys of different kinds don't meet). Its members do the work themselves: an
 * implementation overrides nothing.
 */
interface InMemoryCacheRegistry {

    fun <K : Any, V : Any> getValue(key: K, keyType: KClass<K>, valueType: KClass<V>): V? {
        @Suppress("UNCHECKED_CAST")
        return entries[Entry(key, keyType, valueType, isList = false)] as V?
    }

    fun <K : Any, V : Any> setValue(key: K, value: V, keyType: KClass<K>, valueType: KClass<V>) {
        entries[Entry(key, keyType, valueType, isList = false)] = value
    }

    fun <K : Any, V : Any> getList(key: K, keyType: KClass<K>, valueType: KClass<V>): List<V>? {
        @Suppress("UNCHECKED_CAST")
        return entries[Entry(key, keyType, valueType, isList = true)] as List<V>?
    }

    fun <K : Any, V : Any> setList(key: K, list: List<V>, keyType: KClass<K>, valueType: KClass<V>) {
        entries[Entry(key, keyType, valueType, isList = true)] = list
    }

    fun <V : Any> clear(valueType: KClass<V>) {
        entries.keys.removeAll { it.valueType == valueType }
    }

    private data class Entry(val key: Any, val keyType: KClass<*>, val valueType: KClass<*>, val isList: Boolean)

    private companion object {
        val entries = ConcurrentHashMap<Entry, Any>()
    }
}
