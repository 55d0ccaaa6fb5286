/*
 * Builds the shared view models from the app-wide dependencies held in the constructor. Each call
 * makes a fresh view model, and the realty form also gets a fresh components factory. The main map
 * view model gets a map from jalvomexMapFactory on each call. The repositories, appState and
 * coroutineScope passed in are the same instances for every view model made here.
 */
package com.jalvomex.sdk.modules.common

import com.jalvomex.analytics.generated.RealtyFormAnalytics
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.cache.InMemoryCacheRegistry
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.map.jalvomex.JalvomexMapFactory
import com.jalvomex.sdk.modules.filter.FilterCache
import com.jalvomex.sdk.modules.filter.FilterState
import com.jalvomex.sdk.modules.filter.model.FilterMultipleOption
import com.jalvomex.sdk.modules.filter.options.FilterMultipleOptionsSharedViewModel
import com.jalvomex.sdk.modules.filter.options.FilterMultipleOptionsSharedViewModelImpl
import com.jalvomex.sdk.modules.map.MainMapSharedViewModel
import com.jalvomex.sdk.modules.realtyform.RealtyFormSharedViewModel
import com.jalvomex.sdk.modules.realtyform.RealtyFormSharedViewModelImpl
import com.jalvomex.sdk.modules.realtyform.components.RealtyFormComponentsFactory
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.BuildingRepository
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.repository.UserRepository
import com.jalvomex.sdk.service.AppFeaturesService
import com.jalvomex.sdk.service.debug.DebugService
import com.jalvomex.sdk.service.useractivity.UserActivityService
import kotlinx.coroutines.CoroutineScope

/**
 * Internal, so outside code reaches it only through SharedViewModelFactory.
 */
internal class SharedViewModelFactoryImpl(
    private val appState: AppState,
    private val appConfig: AppConfig,
    private val apiService: JalvomexApiService,
    private val geoRepository: GeoRepository,
    private val buildingRepository: BuildingRepository,
    private val filterRepository: FilterRepository,
    private val apartmentRepository: ApartmentRepository,
    private val userRepository: UserRepository,
    private val appFeaturesService: AppFeaturesService,
    private val userActivityService: UserActivityService,
    private val inMemoryCacheRegistry: InMemoryCacheRegistry,
    private val jalvomexMapFactory: JalvomexMapFactory,
    private val debugService: DebugService,
    private val coroutineScope: CoroutineScope,
    private val mainCoroutineScope: CoroutineScope,
) : SharedViewModelFactory {

    /**
     * The same analytics object and coroutineScope go to both the components factory and the view
     * model, so the form and its components share one analytics object and run in one scope.
     */
    override fun createRealtyFormSharedViewModel(analytics: RealtyFormAnalytics): RealtyFormSharedViewModel =
        RealtyFormSharedViewModelImpl(
            componentsFactory = RealtyFormComponentsFactory(
                appState = appState,
                appConfig = appConfig,
                apiService = apiService,
                geoRepository = geoRepository,
                buildingRepository = buildingRepository,
                userRepository = userRepository,
                appFeaturesService = appFeaturesService,
                analytics = analytics,
                coroutineScope = coroutineScope,
            ),
            userRepository = userRepository,
            jalvomexMapFactory = jalvomexMapFactory,
            appState = appState,
            apiService = apiService,
            appFeaturesService = appFeaturesService,
            analytics = analytics,
            coroutineScope = coroutineScope,
        )

    /**
     * createMainMap is called once for each view model made here.
     */
    override fun createMainMapSharedViewModel(): MainMapSharedViewModel =
        MainMapSharedViewModel(jalvomexMapFactory.createMainMap(), appState, appConfig, debugService, filterRepository, apartmentRepository)

    /**
     * filterState, filterCache and option come from the caller for each screen, while the
     * repository and the scope are the factory's own.
     */
    override fun createFilterMultipleOptionsSharedViewModel(
        filterState: FilterState,
        filterCache: FilterCache,
        option: FilterMultipleOption,
    ): FilterMultipleOptionsSharedViewModel =
        FilterMultipleOptionsSharedViewModelImpl(filterState, filterCache, option, filterRepository, coroutineScope)
}
