/*
 * Builds ApartmentSecondaryViewModel instances for Dagger from seventeen injected providers. The
 * constructor only stores the providers, and nothing is resolved until get() runs. get() pulls one
 * value from each provider and passes them to newInstance, which calls the view model constructor
 * with the same arguments in the same order. create() is the static way to wire the factory, and
 * newInstance() can be called directly when the dependencies are already at hand.
 */
package kz.fenvivik.flatfy.ui.apartment.secondary;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.analytics.generated.LeadAnalytics;
import com.jalvomex.sdk.map.jalvomex.JalvomexMapFactory;
import com.jalvomex.sdk.map.mapbox.MapboxSDK;
import com.jalvomex.sdk.modules.apartment.usecase.GetSecondaryMarketApartmentDetailsDataUseCase;
import com.jalvomex.sdk.modules.apartment.usecase.UserRealtiesUseCase;
import com.jalvomex.sdk.repository.ApartmentRepository;
import com.jalvomex.sdk.repository.FilterRepository;
import com.jalvomex.sdk.repository.GeoRepository;
import com.jalvomex.sdk.service.AppFeaturesService;
import com.jalvomex.sdk.service.debug.DebugService;
import com.jalvomex.sdk.service.deeplink.DeepLinkResolver;
import com.jalvomex.sdk.service.useractivity.UserActivityService;
import com.jalvomex.sdk.usecase.GetLeadActionsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.core.JalvomexPreferences;
import kz.fenvivik.flatfy.core.currency.CurrencyHolder;
import kz.fenvivik.flatfy.ui.main.MainRouter;

/**
 * Implements Dagger's Factory, so a container can use it as a Provider of the view model; its only
 * state is the seventeen final providers, set once in the constructor.
 */
public final class ApartmentSecondaryViewModel_Factory implements Factory<ApartmentSecondaryViewModel> {
  /**
   * Each field holds a Provider rather than a value, so the providers are asked again on every
   * get() call instead of once when the factory is built.
   */
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<ApartmentRepository> apartmentRepositoryProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<GetSecondaryMarketApartmentDetailsDataUseCase> secondaryMarketDetailsUseCaseProvider;

  private final Provider<GetLeadActionsUseCase> getLeadActionsUseCaseProvider;

  private final Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider;

  private final Provider<AppFeaturesService> appFeaturesServiceProvider;

  private final Provider<DebugService> debugServiceProvider;

  private final Provider<UserActivityService> userActivityServiceProvider;

  private final Provider<CurrencyHolder> currencyHolderProvider;

  private final Provider<DeepLinkResolver> deepLinkResolverProvider;

  private final Provider<MapboxSDK> mapboxSDKProvider;

  private final Provider<JalvomexMapFactory> jalvomexMapFactoryProvider;

  private final Provider<JalvomexPreferences> preferencesProvider;

  private final Provider<LeadAnalytics> leadAnalyticsProvider;

  /**
   * Last in the parameter list here, in create() and in newInstance(); it has to stay last in all
   * of them to line up with the view model constructor.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ApartmentSecondaryViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<GetSecondaryMarketApartmentDetailsDataUseCase> secondaryMarketDetailsUseCaseProvider,
      Provider<GetLeadActionsUseCase> getLeadActionsUseCaseProvider,
      Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider,
      Provider<AppFeaturesService> appFeaturesServiceProvider,
      Provider<DebugService> debugServiceProvider,
      Provider<UserActivityService> userActivityServiceProvider,
      Provider<CurrencyHolder> currencyHolderProvider,
      Provider<DeepLinkResolver> deepLinkResolverProvider,
      Provider<MapboxSDK> mapboxSDKProvider, Provider<JalvomexMapFactory> jalvomexMapFactoryProvider,
      Provider<JalvomexPreferences> preferencesProvider,
      Provider<LeadAnalytics> leadAnalyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Assignments only: no provider is called here, so building the factory creates no dependency,
    // and a null provider would only fail later, when get() calls it.
    this.mainRouterProvider = mainRouterProvider;
    this.apartmentRepositoryProvider = apartmentRepositoryProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.secondaryMarketDetailsUseCaseProvider = secondaryMarketDetailsUseCaseProvider;
    this.getLeadActionsUseCaseProvider = getLeadActionsUseCaseProvider;
    this.userRealtiesUseCaseProvider = userRealtiesUseCaseProvider;
    this.appFeaturesServiceProvider = appFeaturesServiceProvider;
    this.debugServiceProvider = debugServiceProvider;
    this.userActivityServiceProvider = userActivityServiceProvider;
    this.currencyHolderProvider = currencyHolderProvider;
    this.deepLinkResolverProvider = deepLinkResolverProvider;
    this.mapboxSDKProvider = mapboxSDKProvider;
    this.jalvomexMapFactoryProvider = jalvomexMapFactoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.leadAnalyticsProvider = leadAnalyticsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ApartmentSecondaryViewModel get() {
    // Java evaluates arguments left to right, so providers are asked in declaration order, main
    // router first and saved state handle last. If one throws, the earlier ones have already
    // produced values and no view model is built. Each call returns a new view model; whether its
    // dependencies are shared with earlier calls depends on how each provider is scoped.
    return newInstance(mainRouterProvider.get(), apartmentRepositoryProvider.get(), filterRepositoryProvider.get(), geoRepositoryProvider.get(), secondaryMarketDetailsUseCaseProvider.get(), getLeadActionsUseCaseProvider.get(), userRealtiesUseCaseProvider.get(), appFeaturesServiceProvider.get(), debugServiceProvider.get(), userActivityServiceProvider.get(), currencyHolderProvider.get(), deepLinkResolverProvider.get(), mapboxSDKProvider.get(), jalvomexMapFactoryProvider.get(), preferencesProvider.get(), leadAnalyticsProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static counterpart of the constructor that returns a fresh factory on every call; unlike the
   * key factories in the ask packages it keeps no shared instance, since its state is the
   * providers passed in.
   */
  public static ApartmentSecondaryViewModel_Factory create(
      Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<GetSecondaryMarketApartmentDetailsDataUseCase> secondaryMarketDetailsUseCaseProvider,
      Provider<GetLeadActionsUseCase> getLeadActionsUseCaseProvider,
      Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider,
      Provider<AppFeaturesService> appFeaturesServiceProvider,
      Provider<DebugService> debugServiceProvider,
      Provider<UserActivityService> userActivityServiceProvider,
      Provider<CurrencyHolder> currencyHolderProvider,
      Provider<DeepLinkResolver> deepLinkResolverProvider,
      Provider<MapboxSDK> mapboxSDKProvider, Provider<JalvomexMapFactory> jalvomexMapFactoryProvider,
      Provider<JalvomexPreferences> preferencesProvider,
      Provider<LeadAnalytics> leadAnalyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ApartmentSecondaryViewModel_Factory(mainRouterProvider, apartmentRepositoryProvider, filterRepositoryProvider, geoRepositoryProvider, secondaryMarketDetailsUseCaseProvider, getLeadActionsUseCaseProvider, userRealtiesUseCaseProvider, appFeaturesServiceProvider, debugServiceProvider, userActivityServiceProvider, currencyHolderProvider, deepLinkResolverProvider, mapboxSDKProvider, jalvomexMapFactoryProvider, preferencesProvider, leadAnalyticsProvider, savedStateHandleProvider);
  }

  /**
   * Takes already-resolved values instead of providers, so code outside Dagger or a test can build
   * the view model with chosen dependencies; get() routes through here, so both paths run the same
   * constructor call.
   */
  public static ApartmentSecondaryViewModel newInstance(MainRouter mainRouter,
      ApartmentRepository apartmentRepository, FilterRepository filterRepository,
      GeoRepository geoRepository,
      GetSecondaryMarketApartmentDetailsDataUseCase secondaryMarketDetailsUseCase,
      GetLeadActionsUseCase getLeadActionsUseCase, UserRealtiesUseCase userRealtiesUseCase,
      AppFeaturesService appFeaturesService, DebugService debugService,
      UserActivityService userActivityService, CurrencyHolder currencyHolder,
      DeepLinkResolver deepLinkResolver, MapboxSDK mapboxSDK, JalvomexMapFactory jalvomexMapFactory,
      JalvomexPreferences preferences, LeadAnalytics leadAnalytics, SavedStateHandle savedStateHandle) {
    // Arguments are positional: the seventeen values must follow the view model constructor's
    // parameter order, which the fields, the constructor, create() and get() all mirror.
    return new ApartmentSecondaryViewModel(mainRouter, apartmentRepository, filterRepository, geoRepository, secondaryMarketDetailsUseCase, getLeadActionsUseCase, userRealtiesUseCase, appFeaturesService, debugService, userActivityService, currencyHolder, deepLinkResolver, mapboxSDK, jalvomexMapFactory, preferences, leadAnalytics, savedStateHandle);
  }
}
