/*
 * V8 storage migration that adds a padding entry, set to MapPadding.zero, to the last-camera JSON
 * object kept in storage when that object has none. It parses the stored string into a mutable map
 * of JSON elements, inserts the encoded padding, and writes the re-serialized object back under
 * the same key.
 */
package com.jalvomex.sdk.storage.migration.v8

import com.jalvomex.domain.model.geo.MapPadding
import com.jalvomex.sdk.storage.StorageVersion
import com.jalvomex.sdk.storage.UserStorage
import com.jalvomex.sdk.storage.UserStorageKey
import com.jalvomex.sdk.storage.migration.UserStorageMigration
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

class MapCameraPaddingMigration(
    private val json: Json,
) : UserStorageMigration {

    override val prefsVersions: StorageVersion = StorageVersion.V8

    override fun migrate(userStorage: UserStorage) {
        val cameraJson = userStorage.platformStorage.getString(UserStorageKey.LAST_CAMERA.name)
            ?: return

        // JSON that cannot be parsed ends the migration, and the stored string is left as it is.
        val cameraMap: MutableMap<String, JsonElement> = try {
            (json.parseToJsonElement(cameraJson) as JsonObject).toMutableMap()
        } catch (ignored: SerializationException) {
            return
        }

        // Existing padding is kept, so a second run does not overwrite it.
        if (cameraMap.containsKey("padding")) return

        cameraMap["padding"] = json.encodeToJsonElement(
            serializer = MapPadding.serializer(),
            value = MapPadding.zero,
        )

        val migratedCameraJson = json.encodeToString(
            serializer = JsonObject.serializer(),
            value = JsonObject(cameraMap),
        )

        userStorage.platformStorage[UserStorageKey.LAST_CAMERA.name] = migratedCameraJson
    }
}
