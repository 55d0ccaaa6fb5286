package com.jalvomex.sdk.modules.apartment.usecase

import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.service.AppFeaturesService

/**
 * Reloads the user's own listings into the app state.
 */
interface SyncUserRealtiesUseCase {
    val appState: AppState
    val apiService: JalvomexApiService
    val appFeaturesService: AppFeaturesService

    /**
     * Empty when no one is signed in or the listing form is off where the user is.
     */
    suspend fun syncUserRealties() {
        appState.userRealties.value =
            if (appState.authToken != null && appFeaturesService.isRealtyFormAvailable) apiService.getUserRealties() else emptyList()
    }
}
