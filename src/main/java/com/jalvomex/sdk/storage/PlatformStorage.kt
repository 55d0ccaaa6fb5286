package com.jalvomex.sdk.storage

/**
 * The platform's key-value store. Reading a missing key gives 0 or null.
 */
interface PlatformStorage {
    fun getInt(key: String): Int
    fun getString(key: String): String?
    operator fun set(key: String, value: Int)
    operator fun set(key: String, value: String?)
    fun remove(key: String)
}
