/*
 * Backs the SDK's PlatformStorage with a private SharedPreferences file: a missing int reads as 0
 * and a missing string as null, and each write is applied asynchronously.
 */
package kz.fenvivik.flatfy.core.platform

import android.content.Context
import com.jalvomex.sdk.storage.PlatformStorage

/**
 * The SDK's stored settings in a SharedPreferences file.
 */
class AndroidPlatformStorage(context: Context, name: String) : PlatformStorage {

    private val preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    override fun getInt(key: String): Int = preferences.getInt(key, 0)

    override fun getString(key: String): String? = preferences.getString(key, null)

    override fun set(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    /**
     * A null value removes the key, so a later getString gives null.
     */
    override fun set(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    override fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }
}
