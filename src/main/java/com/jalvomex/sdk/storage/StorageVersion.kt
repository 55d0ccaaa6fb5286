package com.jalvomex.sdk.storage

/**
 * Versions of the stored data, oldest first; a migration brings the data up to its version.
 */
enum class StorageVersion {
    V5,
    V7,
    V8
}
