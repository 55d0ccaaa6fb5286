/*
 * Builds ProfileViewModel objects for Dagger from nine Provider handles. The constructor only
 * stores the providers. Each get() call asks every provider for a value, in the order of the
 * constructor parameters, and passes the nine values to newInstance, which calls the
 * ProfileViewModel constructor. The static create method is another way to build the factory. Code
 * that already holds the dependencies can call newInstance directly.
 */
package kz.fenvivik.flatfy.ui.main.profile;

import com.jalvomex.analytics.generated.AuthAnalytics;
import com.jalvomex.analytics.generated.ProfileAnalytics;
import com.jalvomex.sdk.repository.ApartmentRepository;
import com.jalvomex.sdk.repository.GeoRepository;
import com.jalvomex.sdk.repository.UserRepository;
import com.jalvomex.sdk.service.AppFeaturesService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.core.JalvomexPreferences;
import kz.fenvivik.flatfy.core.currency.CurrencyHolder;
import kz.fenvivik.flatfy.ui.main.MainRouter;

/**
 * Keeps no state other than the final provider fields, so one factory can serve any number of
 * get() calls, and each call returns a new ProfileViewModel.
 */
public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  /**
   * None of the providers is asked for a value until get() runs, so building the factory creates
   * no dependency.
   */
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<ApartmentRepository> apartmentRepositoryProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<JalvomexPreferences> prefsProvider;

  private final Provider<ProfileAnalytics> profileAnalyticsProvider;

  private final Provider<CurrencyHolder> currencyHolderProvider;

  private final Provider<AppFeaturesService> appFeaturesServiceProvider;

  private final Provider<AuthAnalytics> authAnalyticsProvider;

  /**
   * Stores the providers as given, with no null checks; a null provider fails only later, when
   * get() calls it.
   */
  public ProfileViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<JalvomexPreferences> prefsProvider, Provider<ProfileAnalytics> profileAnalyticsProvider,
      Provider<CurrencyHolder> currencyHolderProvider,
      Provider<AppFeaturesService> appFeaturesServiceProvider,
      Provider<AuthAnalytics> authAnalyticsProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.apartmentRepositoryProvider = apartmentRepositoryProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.prefsProvider = prefsProvider;
    this.profileAnalyticsProvider = profileAnalyticsProvider;
    this.currencyHolderProvider = currencyHolderProvider;
    this.appFeaturesServiceProvider = appFeaturesServiceProvider;
    this.authAnalyticsProvider = authAnalyticsProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Providers are resolved left to right. If one throws, the later providers are not asked and
    // no view model is created. The value from prefsProvider becomes the prefs argument.
    return newInstance(mainRouterProvider.get(), apartmentRepositoryProvider.get(), geoRepositoryProvider.get(), userRepositoryProvider.get(), prefsProvider.get(), profileAnalyticsProvider.get(), currencyHolderProvider.get(), appFeaturesServiceProvider.get(), authAnalyticsProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<JalvomexPreferences> prefsProvider, Provider<ProfileAnalytics> profileAnalyticsProvider,
      Provider<CurrencyHolder> currencyHolderProvider,
      Provider<AppFeaturesService> appFeaturesServiceProvider,
      Provider<AuthAnalytics> authAnalyticsProvider) {
    return new ProfileViewModel_Factory(mainRouterProvider, apartmentRepositoryProvider, geoRepositoryProvider, userRepositoryProvider, prefsProvider, profileAnalyticsProvider, currencyHolderProvider, appFeaturesServiceProvider, authAnalyticsProvider);
  }

  /**
   * Values are passed to the ProfileViewModel constructor by position, so this argument order must
   * match that constructor exactly.
   */
  public static ProfileViewModel newInstance(MainRouter router,
      ApartmentRepository apartmentRepository, GeoRepository geoRepository,
      UserRepository userRepository, JalvomexPreferences prefs, ProfileAnalytics profileAnalytics,
      CurrencyHolder currencyHolder, AppFeaturesService appFeaturesService,
      AuthAnalytics authAnalytics) {
    return new ProfileViewModel(router, apartmentRepository, geoRepository, userRepository, prefs, profileAnalytics, currencyHolder, appFeaturesService, authAnalytics);
  }
}
