package com.jalvomex.sdk.map.jalvomex

import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.map.mapbox.MapboxSDK
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.service.debug.DebugService
import kotlinx.coroutines.CoroutineScope

internal class JalvomexMapFactoryImpl(
    private val mapboxSDK: MapboxSDK,
    private val appConfig: AppConfig,
    private val appState: AppState,
    private val geoRepository: GeoRepository,
    private val debugService: DebugService,
    private val coroutineScope: CoroutineScope,
) : JalvomexMapFactory
