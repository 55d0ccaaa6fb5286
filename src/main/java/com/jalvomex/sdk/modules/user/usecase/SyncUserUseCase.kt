package com.jalvomex.sdk.modules.user.usecase

import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.network.JalvomexApiService

/**
 * Reloads the signed-in user (their phones, seller type...) from the server.
 */
interface SyncUserUseCase {
    val appState: AppState
    val apiService: JalvomexApiService

    /**
     * Does nothing when no one is signed in.
     */
    suspend fun syncUser() {
        if (appState.authToken == null) return
        appState.updateUser(apiService.getUser())
    }
}
