/*
 * Creates AuthViewModel instances for Dagger from four providers. The constructor, or the static
 * create() that wraps it, only stores the providers. Each get() asks every provider for one value
 * and hands them to newInstance, which calls the AuthViewModel constructor in the same parameter
 * order.
 */
package kz.fenvivik.flatfy.ui.auth;

import com.jalvomex.analytics.generated.AuthAnalytics;
import com.jalvomex.sdk.repository.GeoRepository;
import com.jalvomex.sdk.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<AuthAnalytics> authAnalyticsProvider;

  /**
   * Stores the providers without calling them, so no dependency is obtained until get() runs.
   */
  public AuthViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<AuthAnalytics> authAnalyticsProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.authAnalyticsProvider = authAnalyticsProvider;
  }

  @Override
  public AuthViewModel get() {
    // Java evaluates these arguments left to right, so the providers are called in declaration
    // order. If one throws, no AuthViewModel is built. Every call yields a new view model, and
    // whether its dependencies are shared depends on how their providers are bound.
    return newInstance(mainRouterProvider.get(), userRepositoryProvider.get(), geoRepositoryProvider.get(), authAnalyticsProvider.get());
  }

  public static AuthViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<AuthAnalytics> authAnalyticsProvider) {
    return new AuthViewModel_Factory(mainRouterProvider, userRepositoryProvider, geoRepositoryProvider, authAnalyticsProvider);
  }

  /**
   * Builds the view model from dependencies already in hand, without any provider.
   */
  public static AuthViewModel newInstance(MainRouter mainRouter, UserRepository userRepository,
      GeoRepository geoRepository, AuthAnalytics authAnalytics) {
    return new AuthViewModel(mainRouter, userRepository, geoRepository, authAnalytics);
  }
}
