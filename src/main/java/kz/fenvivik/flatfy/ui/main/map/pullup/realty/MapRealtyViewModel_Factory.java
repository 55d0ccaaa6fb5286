/*
 * Builds MapRealtyViewModel instances for Dagger from ten providers, one for each constructor
 * dependency, including a MapPullUpRouter, a DeepLinkResolver and JalvomexPreferences. The
 * constructor or create stores the providers unresolved. get resolves them and hands the values to
 * newInstance, which calls the constructor. The only state is the ten final provider fields, set
 * once and never changed, and nothing that get produces is kept.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.realty;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.analytics.generated.FavoritesAnalytics;
import com.jalvomex.analytics.generated.MapAnalytics;
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteApartmentsUseCase;
import com.jalvomex.sdk.repository.ApartmentRepository;
import com.jalvomex.sdk.repository.FilterRepository;
import com.jalvomex.sdk.service.deeplink.DeepLinkResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.core.JalvomexPreferences;
import kz.fenvivik.flatfy.ui.main.MainRouter;
import kz.fenvivik.flatfy.ui.main.map.navigation.MapPullUpRouter;

public final class MapRealtyViewModel_Factory implements Factory<MapRealtyViewModel> {
  /**
   * The fields are read only in get. None is checked for null, so a missing provider surfaces as a
   * NullPointerException on the first get rather than at construction.
   */
  private final Provider<MainRouter> mainRouterProvider;

  /**
   * MapPullUpRouter, DeepLinkResolver and JalvomexPreferences are the dependencies this view model
   * takes beyond those shared with the building rent view model, whose factory instead takes
   * UserRealtiesUseCase and FavoriteToggle.
   */
  private final Provider<MapPullUpRouter> mapPullUpRouterProvider;

  private final Provider<ApartmentRepository> apartmentRepositoryProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<FavoriteApartmentsUseCase> favoriteApartmentsUseCaseProvider;

  private final Provider<FavoritesAnalytics> favoritesAnalyticsProvider;

  private final Provider<MapAnalytics> mapAnalyticsProvider;

  private final Provider<DeepLinkResolver> deepLinkResolverProvider;

  private final Provider<JalvomexPreferences> preferencesProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Stores the ten providers without calling any of them, so building the factory creates no
   * dependency.
   */
  public MapRealtyViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<MapPullUpRouter> mapPullUpRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<FavoriteApartmentsUseCase> favoriteApartmentsUseCaseProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<MapAnalytics> mapAnalyticsProvider,
      Provider<DeepLinkResolver> deepLinkResolverProvider,
      Provider<JalvomexPreferences> preferencesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.mapPullUpRouterProvider = mapPullUpRouterProvider;
    this.apartmentRepositoryProvider = apartmentRepositoryProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.favoriteApartmentsUseCaseProvider = favoriteApartmentsUseCaseProvider;
    this.favoritesAnalyticsProvider = favoritesAnalyticsProvider;
    this.mapAnalyticsProvider = mapAnalyticsProvider;
    this.deepLinkResolverProvider = deepLinkResolverProvider;
    this.preferencesProvider = preferencesProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * If a provider throws, the arguments after it are never resolved, because Java evaluates them
   * left to right, and no view model is returned.
   */
  @Override
  public MapRealtyViewModel get() {
    // Each call resolves all ten providers again and returns a new view model. Sharing of
    // dependencies depends on the providers' own scopes. The order must match the
    // MapRealtyViewModel constructor: MapPullUpRouter comes second, JalvomexPreferences ninth and
    // SavedStateHandle last.
    return newInstance(mainRouterProvider.get(), mapPullUpRouterProvider.get(), apartmentRepositoryProvider.get(), filterRepositoryProvider.get(), favoriteApartmentsUseCaseProvider.get(), favoritesAnalyticsProvider.get(), mapAnalyticsProvider.get(), deepLinkResolverProvider.get(), preferencesProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static counterpart of the constructor, used when the providers are handed over as a group. It
   * adds nothing beyond new.
   */
  public static MapRealtyViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<MapPullUpRouter> mapPullUpRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<FavoriteApartmentsUseCase> favoriteApartmentsUseCaseProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<MapAnalytics> mapAnalyticsProvider,
      Provider<DeepLinkResolver> deepLinkResolverProvider,
      Provider<JalvomexPreferences> preferencesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new MapRealtyViewModel_Factory(mainRouterProvider, mapPullUpRouterProvider, apartmentRepositoryProvider, filterRepositoryProvider, favoriteApartmentsUseCaseProvider, favoritesAnalyticsProvider, mapAnalyticsProvider, deepLinkResolverProvider, preferencesProvider, savedStateHandleProvider);
  }

  /**
   * Builds a view model from already-resolved values, skipping providers entirely. get funnels
   * through this method, so both routes construct MapRealtyViewModel identically.
   */
  public static MapRealtyViewModel newInstance(MainRouter mainRouter,
      MapPullUpRouter mapPullUpRouter, ApartmentRepository apartmentRepository,
      FilterRepository filterRepository, FavoriteApartmentsUseCase favoriteApartmentsUseCase,
      FavoritesAnalytics favoritesAnalytics, MapAnalytics mapAnalytics,
      DeepLinkResolver deepLinkResolver, JalvomexPreferences preferences,
      SavedStateHandle savedStateHandle) {
    return new MapRealtyViewModel(mainRouter, mapPullUpRouter, apartmentRepository, filterRepository, favoriteApartmentsUseCase, favoritesAnalytics, mapAnalytics, deepLinkResolver, preferences, savedStateHandle);
  }
}
