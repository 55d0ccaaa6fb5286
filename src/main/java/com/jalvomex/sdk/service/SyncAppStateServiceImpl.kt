/*
 * Points the country database at the app state's current country and locale once, when the service
 * is built.
 */
package com.jalvomex.sdk.service

import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.database.JalvomexCountryDatabaseService
import com.jalvomex.sdk.network.JalvomexApiService

/**
 * Opens the database of the country the app starts in.
 */
internal class SyncAppStateServiceImpl(
    private val appState: AppState,
    private val countryDatabaseService: JalvomexCountryDatabaseService,
    private val apiService: JalvomexApiService,
    private val appFeaturesService: AppFeaturesService,
) : SyncAppStateService {

    init {
        // Reads only the current values of the flows; later country changes are not followed here.
        countryDatabaseService.setCountry(appState.country.value, appState.locale.value)
    }
}
