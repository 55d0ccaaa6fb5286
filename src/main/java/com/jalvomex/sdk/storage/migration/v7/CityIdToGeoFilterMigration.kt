/*
 * V7 storage migration that turns a stored integer city id into a GeoFilter, encodes it through
 * GeoFilterAdapter with the injected Json, and saves it under GEO_FILTER in place of CITY_ID.
 */
package com.jalvomex.sdk.storage.migration.v7

import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.sdk.storage.StorageVersion
import com.jalvomex.sdk.storage.UserStorage
import com.jalvomex.sdk.storage.UserStorageKey
import com.jalvomex.sdk.storage.adapter.GeoFilterAdapter
import com.jalvomex.sdk.storage.migration.UserStorageMigration
import kotlinx.serialization.json.Json

class CityIdToGeoFilterMigration(
    private val json: Json,
) : UserStorageMigration {

    override val prefsVersions: StorageVersion = StorageVersion.V7

    override fun migrate(userStorage: UserStorage) {
        val cityId = userStorage.platformStorage.getInt(UserStorageKey.CITY_ID.name)
        // A city id of 0 counts as nothing to migrate, so both keys stay untouched.
        if (cityId == 0) return
        val geoFilter = GeoFilter(
            cityId,
        )
        val encoded = GeoFilterAdapter(json).encode(geoFilter)
        userStorage.platformStorage[UserStorageKey.GEO_FILTER.name] = encoded
        // The old key is removed only after the new value is written, so an exception while
        // encoding leaves the city id in place.
        userStorage.platformStorage.remove(UserStorageKey.CITY_ID.name)
    }
}
