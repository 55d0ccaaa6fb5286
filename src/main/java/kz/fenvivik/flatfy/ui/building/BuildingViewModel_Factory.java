/*
 * Creates BuildingViewModel instances for Dagger from 21 dependency providers. The constructor, or
 * the static create() that wraps it, only stores the providers; nothing is resolved until get().
 * get() asks every provider for a value once and passes the results to newInstance, which calls
 * the BuildingViewModel constructor. A single parameter order runs through the fields, both
 * constructors' signatures, get() and newInstance, and it must match BuildingViewModel's own
 * constructor. Each of the 21 parameters has a distinct declared type.
 */
package kz.fenvivik.flatfy.ui.building;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.analytics.generated.FavoritesAnalytics;
import com.jalvomex.analytics.generated.LeadAnalytics;
import com.jalvomex.sdk.map.jalvomex.JalvomexMapFactory;
import com.jalvomex.sdk.map.mapbox.MapboxSDK;
import com.jalvomex.sdk.modules.apartment.usecase.UserRealtiesUseCase;
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteBuildingsUseCase;
import com.jalvomex.sdk.repository.ApartmentRepository;
import com.jalvomex.sdk.repository.BuildingRepository;
import com.jalvomex.sdk.repository.FilterRepository;
import com.jalvomex.sdk.repository.GeoRepository;
import com.jalvomex.sdk.repository.LayoutRepository;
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
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle;

public final class BuildingViewModel_Factory implements Factory<BuildingViewModel> {
  /**
   * Fields hold providers rather than resolved values, so each get() fetches dependencies anew.
   * Whether repeated fetches return the same object depends on how each binding is scoped.
   */
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<ApartmentRepository> apartmentRepositoryProvider;

  private final Provider<BuildingRepository> buildingRepositoryProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<LayoutRepository> layoutRepositoryProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  /**
   * Holds the FavoriteBuildingsUseCase binding. Its value reaches the view model as the
   * favoriteStateUseCase argument, so the field name and its type differ.
   */
  private final Provider<FavoriteBuildingsUseCase> favoriteStateUseCaseProvider;

  private final Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider;

  private final Provider<GetLeadActionsUseCase> getLeadActionsUseCaseProvider;

  /**
   * Typed as MapboxSDK; its value becomes the jalvomexMapSDK argument, placed just before the map
   * factory.
   */
  private final Provider<MapboxSDK> jalvomexMapSDKProvider;

  private final Provider<JalvomexMapFactory> jalvomexMapFactoryProvider;

  /**
   * Lead and favorites analytics are separate bindings, passed as adjacent arguments in this
   * order.
   */
  private final Provider<LeadAnalytics> leadAnalyticsProvider;

  private final Provider<FavoritesAnalytics> favoritesAnalyticsProvider;

  private final Provider<CurrencyHolder> currencyHolderProvider;

  private final Provider<AppFeaturesService> appFeaturesServiceProvider;

  private final Provider<DebugService> debugServiceProvider;

  private final Provider<UserActivityService> userActivityServiceProvider;

  private final Provider<DeepLinkResolver> deepLinkResolverProvider;

  private final Provider<FavoriteToggle> favoriteToggleProvider;

  private final Provider<JalvomexPreferences> preferencesProvider;

  /**
   * The SavedStateHandle comes last in every parameter list here. New dependencies must be
   * inserted consistently in all five places, or the positional calls fall out of step with the
   * constructor.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Only assigns the 21 providers and calls none of them, so building the factory never creates a
   * dependency.
   */
  public BuildingViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<LayoutRepository> layoutRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<FavoriteBuildingsUseCase> favoriteStateUseCaseProvider,
      Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider,
      Provider<GetLeadActionsUseCase> getLeadActionsUseCaseProvider,
      Provider<MapboxSDK> jalvomexMapSDKProvider, Provider<JalvomexMapFactory> jalvomexMapFactoryProvider,
      Provider<LeadAnalytics> leadAnalyticsProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<CurrencyHolder> currencyHolderProvider,
      Provider<AppFeaturesService> appFeaturesServiceProvider,
      Provider<DebugService> debugServiceProvider,
      Provider<UserActivityService> userActivityServiceProvider,
      Provider<DeepLinkResolver> deepLinkResolverProvider,
      Provider<FavoriteToggle> favoriteToggleProvider, Provider<JalvomexPreferences> preferencesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.apartmentRepositoryProvider = apartmentRepositoryProvider;
    this.buildingRepositoryProvider = buildingRepositoryProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.layoutRepositoryProvider = layoutRepositoryProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.favoriteStateUseCaseProvider = favoriteStateUseCaseProvider;
    this.userRealtiesUseCaseProvider = userRealtiesUseCaseProvider;
    this.getLeadActionsUseCaseProvider = getLeadActionsUseCaseProvider;
    this.jalvomexMapSDKProvider = jalvomexMapSDKProvider;
    this.jalvomexMapFactoryProvider = jalvomexMapFactoryProvider;
    this.leadAnalyticsProvider = leadAnalyticsProvider;
    this.favoritesAnalyticsProvider = favoritesAnalyticsProvider;
    this.currencyHolderProvider = currencyHolderProvider;
    this.appFeaturesServiceProvider = appFeaturesServiceProvider;
    this.debugServiceProvider = debugServiceProvider;
    this.userActivityServiceProvider = userActivityServiceProvider;
    this.deepLinkResolverProvider = deepLinkResolverProvider;
    this.favoriteToggleProvider = favoriteToggleProvider;
    this.preferencesProvider = preferencesProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public BuildingViewModel get() {
    // Java evaluates these arguments left to right, so the providers are called in field order,
    // each exactly once per get(). If any provider throws, creation stops and no view model is
    // built. Every successful call returns a new BuildingViewModel.
    return newInstance(mainRouterProvider.get(), apartmentRepositoryProvider.get(), buildingRepositoryProvider.get(), filterRepositoryProvider.get(), layoutRepositoryProvider.get(), geoRepositoryProvider.get(), favoriteStateUseCaseProvider.get(), userRealtiesUseCaseProvider.get(), getLeadActionsUseCaseProvider.get(), jalvomexMapSDKProvider.get(), jalvomexMapFactoryProvider.get(), leadAnalyticsProvider.get(), favoritesAnalyticsProvider.get(), currencyHolderProvider.get(), appFeaturesServiceProvider.get(), debugServiceProvider.get(), userActivityServiceProvider.get(), deepLinkResolverProvider.get(), favoriteToggleProvider.get(), preferencesProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Equivalent to the constructor. Unlike the key-string factories, this one holds per-instance
   * state, so it returns a new factory on every call instead of a shared singleton.
   */
  public static BuildingViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<LayoutRepository> layoutRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<FavoriteBuildingsUseCase> favoriteStateUseCaseProvider,
      Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider,
      Provider<GetLeadActionsUseCase> getLeadActionsUseCaseProvider,
      Provider<MapboxSDK> jalvomexMapSDKProvider, Provider<JalvomexMapFactory> jalvomexMapFactoryProvider,
      Provider<LeadAnalytics> leadAnalyticsProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<CurrencyHolder> currencyHolderProvider,
      Provider<AppFeaturesService> appFeaturesServiceProvider,
      Provider<DebugService> debugServiceProvider,
      Provider<UserActivityService> userActivityServiceProvider,
      Provider<DeepLinkResolver> deepLinkResolverProvider,
      Provider<FavoriteToggle> favoriteToggleProvider, Provider<JalvomexPreferences> preferencesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new BuildingViewModel_Factory(mainRouterProvider, apartmentRepositoryProvider, buildingRepositoryProvider, filterRepositoryProvider, layoutRepositoryProvider, geoRepositoryProvider, favoriteStateUseCaseProvider, userRealtiesUseCaseProvider, getLeadActionsUseCaseProvider, jalvomexMapSDKProvider, jalvomexMapFactoryProvider, leadAnalyticsProvider, favoritesAnalyticsProvider, currencyHolderProvider, appFeaturesServiceProvider, debugServiceProvider, userActivityServiceProvider, deepLinkResolverProvider, favoriteToggleProvider, preferencesProvider, savedStateHandleProvider);
  }

  /**
   * Builds a BuildingViewModel directly from dependencies that are already resolved, without going
   * through any provider. The argument order mirrors BuildingViewModel's constructor.
   */
  public static BuildingViewModel newInstance(MainRouter mainRouter,
      ApartmentRepository apartmentRepository, BuildingRepository buildingRepository,
      FilterRepository filterRepository, LayoutRepository layoutRepository,
      GeoRepository geoRepository, FavoriteBuildingsUseCase favoriteStateUseCase,
      UserRealtiesUseCase userRealtiesUseCase, GetLeadActionsUseCase getLeadActionsUseCase,
      MapboxSDK jalvomexMapSDK, JalvomexMapFactory jalvomexMapFactory, LeadAnalytics leadAnalytics,
      FavoritesAnalytics favoritesAnalytics, CurrencyHolder currencyHolder,
      AppFeaturesService appFeaturesService, DebugService debugService,
      UserActivityService userActivityService, DeepLinkResolver deepLinkResolver,
      FavoriteToggle favoriteToggle, JalvomexPreferences preferences,
      SavedStateHandle savedStateHandle) {
    // Passes every argument through unchanged and in the same order; no null check happens here,
    // so any null reaches the constructor as given.
    return new BuildingViewModel(mainRouter, apartmentRepository, buildingRepository, filterRepository, layoutRepository, geoRepository, favoriteStateUseCase, userRealtiesUseCase, getLeadActionsUseCase, jalvomexMapSDK, jalvomexMapFactory, leadAnalytics, favoritesAnalytics, currencyHolder, appFeaturesService, debugService, userActivityService, deepLinkResolver, favoriteToggle, preferences, savedStateHandle);
  }
}
