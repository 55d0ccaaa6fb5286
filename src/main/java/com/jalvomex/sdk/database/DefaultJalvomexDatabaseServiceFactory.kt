/*
 * Builds each database service the first time its getter is called and returns that same instance
 * afterwards; only the country service receives the Json.
 */
package com.jalvomex.sdk.database

import com.jalvomex.sdk.database.internal.app.JalvomexAppDatabaseServiceImpl
import com.jalvomex.sdk.database.internal.country.JalvomexCountryDatabaseServiceImpl
import com.jalvomex.sdk.database.utils.DatabaseInitProps
import kotlinx.serialization.json.Json

/**
 * Makes the two database services once; every caller of a getter gets the same service.
 */
class DefaultJalvomexDatabaseServiceFactory(
    private val json: Json,
    private val databaseInitProps: DatabaseInitProps,
) {
    /**
     * lazy uses synchronized initialisation by default, so concurrent first calls still construct
     * only one service.
     */
    private val countryService: JalvomexCountryDatabaseService by lazy {
        JalvomexCountryDatabaseServiceImpl(json = json, databaseInitProps = databaseInitProps)
    }

    private val appService: JalvomexAppDatabaseService by lazy {
        JalvomexAppDatabaseServiceImpl(databaseInitProps = databaseInitProps)
    }

    fun getCountryDatabaseService(): JalvomexCountryDatabaseService = countryService

    fun getAppDatabaseService(): JalvomexAppDatabaseService = appService
}
