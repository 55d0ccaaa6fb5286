package com.jalvomex.sdk.storage

import com.jalvomex.domain.logger.logWarn
import com.jalvomex.sdk.storage.migration.UserStorageMigration
import com.jalvomex.sdk.storage.migration.v5.UserMigration
import com.jalvomex.sdk.storage.migration.v7.CityIdToGeoFilterMigration
import com.jalvomex.sdk.storage.migration.v8.MapCameraPaddingMigration
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * The SDK's stored settings over the platform's store. On creation it runs, in order, the
 * migrations newer than the stored version, then records the newest version.
 */
class UserStorage(storage: PlatformStorage, private val json: Json) {

    val platformStorage: PlatformStorage = storage

    private val migrations: List<UserStorageMigration> = listOf(
        UserMigration(),
        CityIdToGeoFilterMigration(json),
        MapCameraPaddingMigration(json),
    )

    init {
        val storedVersion = platformStorage.getString(UserStorageKey.STORAGE_VERSION.name)
            ?.let { name -> StorageVersion.entries.firstOrNull { it.name == name } }
        migrations
            .filter { storedVersion == null || it.prefsVersions > storedVersion }
            .sortedBy { it.prefsVersions }
            .forEach { it.migrate(this) }
        platformStorage[UserStorageKey.STORAGE_VERSION.name] = StorageVersion.entries.last().name
    }

    fun getString(key: UserStorageKey): String? = platformStorage.getString(key.name)

    fun setString(key: UserStorageKey, value: String?) {
        platformStorage[key.name] = value
    }

    /**
     * The value stored as JSON under [key], or null when there is none or it no longer decodes.
     */
    fun <T> get(key: UserStorageKey, serializer: KSerializer<T>): T? {
        val text = getString(key) ?: return null
        return try {
            json.decodeFromString(serializer, text)
        } catch (e: IllegalArgumentException) {
            logWarn("Stored ${key.name} does not decode", e)
            null
        }
    }

    fun <T> set(key: UserStorageKey, serializer: KSerializer<T>, value: T?) {
        setString(key, value?.let { json.encodeToString(serializer, it) })
    }
}
