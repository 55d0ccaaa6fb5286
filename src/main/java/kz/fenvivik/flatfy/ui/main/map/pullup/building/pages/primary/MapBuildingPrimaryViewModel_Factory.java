/*
 * Builds MapBuildingPrimaryViewModel instances from eight dependency providers. The constructor,
 * or the static create method, only stores the providers and calls none of them. Each get call
 * then asks every provider for a value, in constructor parameter order, and passes the results to
 * newInstance, which calls the view model constructor directly. The factory keeps no state besides
 * the providers and caches nothing, so every get returns a new view model built from whatever the
 * providers supply at that moment.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.primary;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.analytics.generated.FavoritesAnalytics;
import com.jalvomex.analytics.generated.MapAnalytics;
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteApartmentsUseCase;
import com.jalvomex.sdk.repository.ApartmentRepository;
import com.jalvomex.sdk.repository.FilterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle;

public final class MapBuildingPrimaryViewModel_Factory implements Factory<MapBuildingPrimaryViewModel> {
  /**
   * Each field holds a provider rather than a value, so dependencies are resolved on every get
   * call, not once when the factory is built.
   */
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<ApartmentRepository> apartmentRepositoryProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<FavoriteApartmentsUseCase> favoriteApartmentsUseCaseProvider;

  private final Provider<FavoriteToggle> favoriteToggleProvider;

  private final Provider<FavoritesAnalytics> favoritesAnalyticsProvider;

  private final Provider<MapAnalytics> mapAnalyticsProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * The parameter order matches newInstance; all eight parameter types differ, so passing
   * providers in the wrong order fails to compile instead of silently swapping dependencies.
   */
  public MapBuildingPrimaryViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<FavoriteApartmentsUseCase> favoriteApartmentsUseCaseProvider,
      Provider<FavoriteToggle> favoriteToggleProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<MapAnalytics> mapAnalyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.apartmentRepositoryProvider = apartmentRepositoryProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.favoriteApartmentsUseCaseProvider = favoriteApartmentsUseCaseProvider;
    this.favoriteToggleProvider = favoriteToggleProvider;
    this.favoritesAnalyticsProvider = favoritesAnalyticsProvider;
    this.mapAnalyticsProvider = mapAnalyticsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MapBuildingPrimaryViewModel get() {
    // All eight providers are called before the view model exists, so if any provider throws, no
    // view model is created and the exception reaches the caller of get.
    return newInstance(mainRouterProvider.get(), apartmentRepositoryProvider.get(), filterRepositoryProvider.get(), favoriteApartmentsUseCaseProvider.get(), favoriteToggleProvider.get(), favoritesAnalyticsProvider.get(), mapAnalyticsProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same parameters and order; it always returns a
   * new factory rather than a shared one.
   */
  public static MapBuildingPrimaryViewModel_Factory create(
      Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<FavoriteApartmentsUseCase> favoriteApartmentsUseCaseProvider,
      Provider<FavoriteToggle> favoriteToggleProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<MapAnalytics> mapAnalyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new MapBuildingPrimaryViewModel_Factory(mainRouterProvider, apartmentRepositoryProvider, filterRepositoryProvider, favoriteApartmentsUseCaseProvider, favoriteToggleProvider, favoritesAnalyticsProvider, mapAnalyticsProvider, savedStateHandleProvider);
  }

  /**
   * Skips providers entirely, so a caller that already holds all eight instances can build the
   * view model directly; get also routes through here, which keeps a single construction path.
   */
  public static MapBuildingPrimaryViewModel newInstance(MainRouter mainRouter,
      ApartmentRepository apartmentRepository, FilterRepository filterRepository,
      FavoriteApartmentsUseCase favoriteApartmentsUseCase, FavoriteToggle favoriteToggle,
      FavoritesAnalytics favoritesAnalytics, MapAnalytics mapAnalytics,
      SavedStateHandle savedStateHandle) {
    return new MapBuildingPrimaryViewModel(mainRouter, apartmentRepository, filterRepository, favoriteApartmentsUseCase, favoriteToggle, favoritesAnalytics, mapAnalytics, savedStateHandle);
  }
}
