/*
 * Builds the SDK's whole object graph once, in the constructor, from platform-supplied storage,
 * remote config, analytics, map SDK, HTTP settings and database settings. The init block makes one
 * Json instance, user storage and app state first, then the API and database services, then the
 * services, repositories and the map and view-model factories, each receiving the shared pieces
 * made before it. Every field is a val assigned exactly once in init, so the assignment order must
 * follow the dependencies, and Kotlin rejects reading one before it is assigned. Shared
 * infrastructure stays private, and callers reach it only through the public services,
 * repositories and factories.
 */
package com.jalvomex.sdk

import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.sdk.api.ApiFlagsProvider
import com.jalvomex.sdk.api.ApiLocalizationProvider
import com.jalvomex.sdk.api.ApiRootProvider
import com.jalvomex.sdk.api.ApiSDKVersionProvider
import com.jalvomex.sdk.api.ApiUserAuthTokenProvider
import com.jalvomex.sdk.cache.InMemoryCacheRegistry
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.database.DefaultJalvomexDatabaseServiceFactory
import com.jalvomex.sdk.database.JalvomexAppDatabaseService
import com.jalvomex.sdk.database.JalvomexCountryDatabaseService
import com.jalvomex.sdk.database.utils.DatabaseInitProps
import com.jalvomex.sdk.map.jalvomex.JalvomexMapFactory
import com.jalvomex.sdk.map.jalvomex.JalvomexMapFactoryImpl
import com.jalvomex.sdk.map.mapbox.MapboxSDK
import com.jalvomex.sdk.modules.common.SharedViewModelFactory
import com.jalvomex.sdk.modules.common.SharedViewModelFactoryImpl
import com.jalvomex.sdk.network.DefaultJalvomexApiServiceFactory
import com.jalvomex.sdk.network.JalvomexApiConfig
import com.jalvomex.sdk.network.JalvomexApiHttpProps
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.network.JalvomexApiServiceFactory
import com.jalvomex.sdk.repository.ApartmentRepository
import com.jalvomex.sdk.repository.ApartmentRepositoryImpl
import com.jalvomex.sdk.repository.BuildingRepository
import com.jalvomex.sdk.repository.BuildingRepositoryImpl
import com.jalvomex.sdk.repository.DeveloperRepository
import com.jalvomex.sdk.repository.DeveloperRepositoryImpl
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.repository.FilterRepositoryImpl
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.repository.GeoRepositoryImpl
import com.jalvomex.sdk.repository.LayoutRepository
import com.jalvomex.sdk.repository.LayoutRepositoryImpl
import com.jalvomex.sdk.repository.SearchRepository
import com.jalvomex.sdk.repository.SearchRepositoryImpl
import com.jalvomex.sdk.repository.UserRepository
import com.jalvomex.sdk.repository.UserRepositoryImpl
import com.jalvomex.sdk.service.AppFeaturesService
import com.jalvomex.sdk.service.AppFeaturesServiceImpl
import com.jalvomex.sdk.service.CurrencyService
import com.jalvomex.sdk.service.CurrencyServiceImpl
import com.jalvomex.sdk.service.SyncAppStateService
import com.jalvomex.sdk.service.SyncAppStateServiceImpl
import com.jalvomex.sdk.service.analytics.AnalyticsServiceWrapper
import com.jalvomex.sdk.service.debug.DebugService
import com.jalvomex.sdk.service.debug.DebugServiceImpl
import com.jalvomex.sdk.service.deeplink.DeepLinkResolver
import com.jalvomex.sdk.service.deeplink.DeepLinkResolverImpl
import com.jalvomex.sdk.service.launch.AppLaunchService
import com.jalvomex.sdk.service.launch.AppLaunchServiceImpl
import com.jalvomex.sdk.service.remoteconfig.PlatformRemoteConfigService
import com.jalvomex.sdk.service.remoteconfig.RemoteConfigService
import com.jalvomex.sdk.service.useractivity.UserActivityService
import com.jalvomex.sdk.service.useractivity.UserActivityServiceImpl
import com.jalvomex.sdk.storage.PlatformStorage
import com.jalvomex.sdk.storage.UserStorage

import kotlinx.serialization.json.Json

/**
 * Only appConfig is copied into a property; the other constructor parameters are not stored and
 * are used only while init wires the graph.
 */
class JalvomexSdk(
    appConfig: AppConfig,
    httpProps: JalvomexApiHttpProps,
    databaseProps: DatabaseInitProps,
    platformStorage: PlatformStorage,
    platformRemoteConfigService: PlatformRemoteConfigService,
    platformAnalyticsService: AnalyticsService,
    mapboxSDK: MapboxSDK,
) {
    /**
     * Assigned from the same-named constructor parameter, so callers see the same configuration
     * every component was built with.
     */
    val appConfig: AppConfig
    /**
     * One Json instance is given to user storage, both factories, remote config, app launch and
     * deep-link resolution, so all of them decode with the same settings.
     */
    val json: Json
    private val userStorage: UserStorage
    /**
     * Built from userStorage and appConfig. It goes to the API providers and to every service and
     * repository except analytics, remote config and the layout, developer and search
     * repositories.
     */
    private val appState: AppState
    /**
     * Kept as a field, not only used to make apiService, because debugService and deepLinkResolver
     * also receive the factory itself.
     */
    private val apiServiceFactory: JalvomexApiServiceFactory
    /**
     * The single API client from the factory, shared by every repository and by the sync, launch,
     * currency and deep-link services and the view-model factory.
     */
    private val apiService: JalvomexApiService
    /**
     * Retained because debugService, appLaunchService and geoRepository take the factory in
     * addition to the two database services it produced.
     */
    private val databaseServiceFactory: DefaultJalvomexDatabaseServiceFactory
    /**
     * Fetched once and shared. The country database goes to every repository except
     * developerRepository and to several services, while the app database below goes only to
     * debugService and userActivityService.
     */
    private val countryDatabaseService: JalvomexCountryDatabaseService
    private val appDatabaseService: JalvomexAppDatabaseService
    /**
     * Typed as AnalyticsService but holds an AnalyticsServiceWrapper built around the platform
     * instance and appConfig, so callers get the wrapper rather than the platform service
     * directly.
     */
    val analyticsService: AnalyticsService
    val debugService: DebugService
    val appFeaturesService: AppFeaturesService
    val userActivityService: UserActivityService
    val syncAppStateService: SyncAppStateService
    /**
     * Private and handed only to appLaunchService.
     */
    private val remoteConfigService: RemoteConfigService
    /**
     * One instance shared by the building, apartment, filter, geo, layout and developer
     * repositories and by sharedViewModelFactory.
     */
    private val inMemoryCacheRegistry: InMemoryCacheRegistry

    val appLaunchService: AppLaunchService
    val currencyService: CurrencyService
    val deepLinkResolver: DeepLinkResolver

    val buildingRepository: BuildingRepository
    val apartmentRepository: ApartmentRepository
    val filterRepository: FilterRepository
    val geoRepository: GeoRepository
    val userRepository: UserRepository
    val layoutRepository: LayoutRepository
    val developerRepository: DeveloperRepository
    val searchRepository: SearchRepository

    val jalvomexMapFactory: JalvomexMapFactory
    val sharedViewModelFactory: SharedViewModelFactory

    init {
        this.appConfig = appConfig
        // With ignoreUnknownKeys, decoding skips input keys that have no matching property instead
        // of throwing, so extra fields do not fail parsing.
        json = Json {
            ignoreUnknownKeys = true
        }
        // Must come before appState and the API flags provider, because both take it.
        userStorage = UserStorage(storage = platformStorage, json = json)
        appState = AppState(
            userStorage = userStorage,
            appConfig = appConfig
        )
        apiServiceFactory = DefaultJalvomexApiServiceFactory(json = json, httpProps = httpProps)
        // The root, auth-token and localization providers are built from appState, and the flags
        // provider is built from userStorage. ApiSDKVersionProvider is passed by name with no
        // constructor call. isDebug and productEnv come straight from appConfig.
        apiService = apiServiceFactory.create(
            config = JalvomexApiConfig(
                isDebug = appConfig.isDebug,
                productEnv = appConfig.productEnv
            ),
            rootProvider = ApiRootProvider(appState = appState),
            userAuthTokenProvider = ApiUserAuthTokenProvider(appState = appState),
            localizationProvider = ApiLocalizationProvider(appState = appState),
            sdkVersionProvider = ApiSDKVersionProvider,
            flagsProvider = ApiFlagsProvider(userStorage = userStorage)
        )
        databaseServiceFactory = DefaultJalvomexDatabaseServiceFactory(
            json = json,
            databaseInitProps = databaseProps
        )
        countryDatabaseService = databaseServiceFactory.getCountryDatabaseService()
        appDatabaseService = databaseServiceFactory.getAppDatabaseService()
        // Built before debugService, which takes it as a dependency.
        analyticsService = AnalyticsServiceWrapper(
            appConfig = appConfig,
            platformAnalyticsService = platformAnalyticsService
        )
        // Must precede appFeaturesService, which takes it. It receives both factories, both
        // database services and JalvomexSdkCoroutineScope, which is referenced here rather than
        // created.
        debugService = DebugServiceImpl(
            appConfig = appConfig,
            appState = appState,
            userStorage = userStorage,
            databaseServiceFactory = databaseServiceFactory,
            apiServiceFactory = apiServiceFactory,
            countryDatabaseService = countryDatabaseService,
            appDatabaseService = appDatabaseService,
            analyticsService = analyticsService,
            coroutineScope = JalvomexSdkCoroutineScope,
        )
        // Must precede userActivityService, syncAppStateService, appLaunchService and the
        // apartment, filter and user repositories, because all of them take it.
        appFeaturesService = AppFeaturesServiceImpl(
            appConfig = appConfig,
            appState = appState,
            debugService = debugService
        )
        // Must precede userRepository and sharedViewModelFactory. It is the only consumer besides
        // debugService that is given the app database.
        userActivityService = UserActivityServiceImpl(
            appDatabase = appDatabaseService,
            appState = appState,
            appConfig = appConfig,
            appFeaturesService = appFeaturesService,
            userStorage = userStorage,
            coroutineScope = JalvomexSdkCoroutineScope,
        )
        // Combines appState, the country database, the API client and feature flags; nothing else
        // in this graph takes it.
        syncAppStateService = SyncAppStateServiceImpl(
            appState = appState,
            countryDatabaseService = countryDatabaseService,
            apiService = apiService,
            appFeaturesService = appFeaturesService
        )
        remoteConfigService = RemoteConfigService(
            appConfig = appConfig,
            json = json,
            platformRemoteConfigService = platformRemoteConfigService
        )
        // An object expression with no overrides, which compiles only while InMemoryCacheRegistry
        // has no abstract members. Creating it once here gives every consumer the same registry.
        inMemoryCacheRegistry = object : InMemoryCacheRegistry {}

        // The only consumer of remoteConfigService. It also gets the database factory alongside
        // the shared API, storage and state objects.
        appLaunchService = AppLaunchServiceImpl(
            json = json,
            appConfig = appConfig,
            userStorage = userStorage,
            appState = appState,
            apiService = apiService,
            countryDatabaseService = countryDatabaseService,
            appFeaturesService = appFeaturesService,
            remoteConfigService = remoteConfigService,
            databaseServiceFactory = databaseServiceFactory,
        )
        // Uses the same appState, country database and API client as the repositories rather than
        // instances of its own.
        currencyService = CurrencyServiceImpl(
            appState = appState,
            countryDatabaseService = countryDatabaseService,
            apiService = apiService
        )

        // Given the API factory as well as the built apiService, together with the shared Json and
        // userStorage.
        deepLinkResolver = DeepLinkResolverImpl(
            appState = appState,
            apiServiceFactory = apiServiceFactory,
            apiService = apiService,
            appConfig = appConfig,
            userStorage = userStorage,
            json = json,
        )

        // Репозитории
        buildingRepository = BuildingRepositoryImpl(
            appConfig = appConfig,
            apiService = apiService,
            countryDatabaseService = countryDatabaseService,
            appState = appState,
            inMemoryCacheRegistry = inMemoryCacheRegistry
        )
        // Needs appFeaturesService as well as the shared cache registry, so it has to follow the
        // services above.
        apartmentRepository = ApartmentRepositoryImpl(
            apiService = apiService,
            countryDatabaseService = countryDatabaseService,
            appState = appState,
            appFeaturesService = appFeaturesService,
            inMemoryCacheRegistry = inMemoryCacheRegistry
        )
        // One of the repositories handed JalvomexSdkCoroutineScope; it also reads userStorage and
        // feature flags.
        filterRepository = FilterRepositoryImpl(
            appState = appState,
            apiService = apiService,
            userStorage = userStorage,
            appFeaturesService = appFeaturesService,
            countryDatabaseService = countryDatabaseService,
            inMemoryCacheRegistry = inMemoryCacheRegistry,
            coroutineScope = JalvomexSdkCoroutineScope,
        )
        // Built before jalvomexMapFactory and sharedViewModelFactory, which both take it. It is
        // the only repository given the database factory.
        geoRepository = GeoRepositoryImpl(
            appConfig = appConfig,
            appState = appState,
            apiService = apiService,
            countryDatabaseService = countryDatabaseService,
            userStorage = userStorage,
            databaseServiceFactory = databaseServiceFactory,
            inMemoryCacheRegistry = inMemoryCacheRegistry,
            coroutineScope = JalvomexSdkCoroutineScope
        )
        // The only repository given userActivityService and debugService, so both must already
        // exist. It gets no cache registry.
        userRepository = UserRepositoryImpl(
            appConfig = appConfig,
            appState = appState,
            apiService = apiService,
            countryDatabaseService = countryDatabaseService,
            appFeaturesService = appFeaturesService,
            userStorage = userStorage,
            userActivityService = userActivityService,
            debugService = debugService,
            coroutineScope = JalvomexSdkCoroutineScope,
        )
        // Takes neither appState nor feature flags; its inputs are the country database, the API
        // client and the cache registry.
        layoutRepository = LayoutRepositoryImpl(
            countryDatabaseService = countryDatabaseService,
            apiService = apiService,
            inMemoryCacheRegistry = inMemoryCacheRegistry
        )
        developerRepository = DeveloperRepositoryImpl(
            apiService = apiService,
            inMemoryCacheRegistry = inMemoryCacheRegistry
        )
        // The only repository built without the cache registry.
        searchRepository = SearchRepositoryImpl(
            apiService = apiService,
            countryDatabaseService = countryDatabaseService,
        )

        // Needs geoRepository and debugService from above and the shared background scope, and it
        // is in turn passed to sharedViewModelFactory.
        jalvomexMapFactory = JalvomexMapFactoryImpl(
            mapboxSDK = mapboxSDK,
            appConfig = appConfig,
            appState = appState,
            geoRepository = geoRepository,
            debugService = debugService,
            coroutineScope = JalvomexSdkCoroutineScope,
        )
        // Built last because it takes the repositories, services and map factory made above. It is
        // the only consumer given both JalvomexSdkCoroutineScope and JalvomexSdkMainCoroutineScope.
        sharedViewModelFactory = SharedViewModelFactoryImpl(
            appState = appState,
            appConfig = appConfig,
            apiService = apiService,
            geoRepository = geoRepository,
            buildingRepository = buildingRepository,
            filterRepository = filterRepository,
            apartmentRepository = apartmentRepository,
            userRepository = userRepository,
            appFeaturesService = appFeaturesService,
            userActivityService = userActivityService,
            inMemoryCacheRegistry = inMemoryCacheRegistry,
            jalvomexMapFactory = jalvomexMapFactory,
            debugService = debugService,
            coroutineScope = JalvomexSdkCoroutineScope,
            mainCoroutineScope = JalvomexSdkMainCoroutineScope,
        )
    }

    /**
     * An empty companion object still lets extension members be declared on JalvomexSdk.Companion.
     */
    companion object
}
