package com.jalvomex.sdk.database.utils

import android.content.Context

/**
 * What the databases need from the platform: the context whose database folder holds their files.
 */
class DatabaseInitProps(
    val context: Context,
)
