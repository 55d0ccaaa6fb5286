package com.jalvomex.sdk.service.deeplink

import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.JalvomexApiServiceFactory
import com.jalvomex.sdk.storage.UserStorage
import kotlinx.serialization.json.Json

internal class DeepLinkResolverImpl(
    private val appState: AppState,
    private val apiServiceFactory: JalvomexApiServiceFactory,
    private val apiService: JalvomexApiService,
    private val appConfig: AppConfig,
    private val userStorage: UserStorage,
    private val json: Json,
) : DeepLinkResolver
