package com.jalvomex.sdk.storage.migration

import com.jalvomex.sdk.storage.StorageVersion
import com.jalvomex.sdk.storage.UserStorage

/**
 * Brings stored data written by an older version up to [prefsVersions].
 */
interface UserStorageMigration {
    val prefsVersions: StorageVersion
    fun migrate(userStorage: UserStorage)
}
