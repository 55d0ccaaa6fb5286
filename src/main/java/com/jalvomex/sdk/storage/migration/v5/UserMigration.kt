/*
 * V5 storage migration that clears the stored user record by writing null to the USER key in
 * platform storage.
 */
package com.jalvomex.sdk.storage.migration.v5

import com.jalvomex.sdk.storage.StorageVersion
import com.jalvomex.sdk.storage.UserStorage
import com.jalvomex.sdk.storage.UserStorageKey
import com.jalvomex.sdk.storage.migration.UserStorageMigration

class UserMigration : UserStorageMigration {

    override val prefsVersions: StorageVersion = StorageVersion.V5

    override fun migrate(userStorage: UserStorage) {
        userStorage.platformStorage[UserStorageKey.USER.name] = null
    }
}
