/*
 * Builds MapViewModel objects for Dagger from five Provider fields, one per constructor
 * dependency. The injector obtains the factory through create() and calls get() whenever a view
 * model is needed. get() resolves each provider once per call and hands the values to
 * newInstance(), which invokes the constructor. The argument order in all three methods must
 * follow the MapViewModel constructor.
 */
package kz.fenvivik.flatfy.ui.main.map;

import com.jalvomex.analytics.generated.MapAnalytics;
import com.jalvomex.sdk.modules.common.SharedViewModelFactory;
import com.jalvomex.sdk.repository.GeoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;
import kz.fenvivik.flatfy.ui.main.map.navigation.MapPullUpRouter;

public final class MapViewModel_Factory implements Factory<MapViewModel> {
  /**
   * No provider is asked for a value until get() runs, so building the factory creates none of the
   * dependencies.
   */
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<MapPullUpRouter> mapPullUpRouterProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<MapAnalytics> mapAnalyticsProvider;

  private final Provider<SharedViewModelFactory> sharedViewModelFactoryProvider;

  public MapViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<MapPullUpRouter> mapPullUpRouterProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<MapAnalytics> mapAnalyticsProvider,
      Provider<SharedViewModelFactory> sharedViewModelFactoryProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.mapPullUpRouterProvider = mapPullUpRouterProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.mapAnalyticsProvider = mapAnalyticsProvider;
    this.sharedViewModelFactoryProvider = sharedViewModelFactoryProvider;
  }

  @Override
  public MapViewModel get() {
    // Each call yields a new MapViewModel. Whether the routers, repository, analytics and shared
    // factory are reused depends on how each provider is bound.
    return newInstance(mainRouterProvider.get(), mapPullUpRouterProvider.get(), geoRepositoryProvider.get(), mapAnalyticsProvider.get(), sharedViewModelFactoryProvider.get());
  }

  /**
   * Static entry point used instead of the constructor. It only stores the five providers.
   */
  public static MapViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<MapPullUpRouter> mapPullUpRouterProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<MapAnalytics> mapAnalyticsProvider,
      Provider<SharedViewModelFactory> sharedViewModelFactoryProvider) {
    return new MapViewModel_Factory(mainRouterProvider, mapPullUpRouterProvider, geoRepositoryProvider, mapAnalyticsProvider, sharedViewModelFactoryProvider);
  }

  public static MapViewModel newInstance(MainRouter mainRouter, MapPullUpRouter mapPullUpRouter,
      GeoRepository geoRepository, MapAnalytics mapAnalytics,
      SharedViewModelFactory sharedViewModelFactory) {
    return new MapViewModel(mainRouter, mapPullUpRouter, geoRepository, mapAnalytics, sharedViewModelFactory);
  }
}
