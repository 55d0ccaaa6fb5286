/*
 * Builds MapBuildingRentViewModel instances for Dagger by holding one Provider for each
 * constructor dependency and resolving them only when a view model is requested. The constructor
 * or create stores the nine providers. get pulls one value from each and passes them to
 * newInstance, which calls the view model constructor directly. Nothing is cached here, so every
 * get produces a fresh view model, and the factory's only state is its final provider fields.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.rent;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.analytics.generated.FavoritesAnalytics;
import com.jalvomex.analytics.generated.MapAnalytics;
import com.jalvomex.sdk.modules.apartment.usecase.UserRealtiesUseCase;
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteApartmentsUseCase;
import com.jalvomex.sdk.repository.ApartmentRepository;
import com.jalvomex.sdk.repository.FilterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle;

public final class MapBuildingRentViewModel_Factory implements Factory<MapBuildingRentViewModel> {
  /**
   * Each field keeps a Provider rather than a value, so nothing is resolved when the factory is
   * built. A null provider is only noticed, as a NullPointerException, when get first calls it.
   */
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<ApartmentRepository> apartmentRepositoryProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<FavoriteApartmentsUseCase> favoriteApartmentsUseCaseProvider;

  private final Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider;

  private final Provider<FavoriteToggle> favoriteToggleProvider;

  private final Provider<FavoritesAnalytics> favoritesAnalyticsProvider;

  private final Provider<MapAnalytics> mapAnalyticsProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Stores the providers without checking or calling them. The parameter order mirrors
   * newInstance, with MainRouter first and SavedStateHandle ninth.
   */
  public MapBuildingRentViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<FavoriteApartmentsUseCase> favoriteApartmentsUseCaseProvider,
      Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider,
      Provider<FavoriteToggle> favoriteToggleProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<MapAnalytics> mapAnalyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.apartmentRepositoryProvider = apartmentRepositoryProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.favoriteApartmentsUseCaseProvider = favoriteApartmentsUseCaseProvider;
    this.userRealtiesUseCaseProvider = userRealtiesUseCaseProvider;
    this.favoriteToggleProvider = favoriteToggleProvider;
    this.favoritesAnalyticsProvider = favoritesAnalyticsProvider;
    this.mapAnalyticsProvider = mapAnalyticsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MapBuildingRentViewModel get() {
    // Java evaluates arguments left to right, so the providers are called in field order. If one
    // throws, the later ones are never asked and no view model is built.
    return newInstance(mainRouterProvider.get(), apartmentRepositoryProvider.get(), filterRepositoryProvider.get(), favoriteApartmentsUseCaseProvider.get(), userRealtiesUseCaseProvider.get(), favoriteToggleProvider.get(), favoritesAnalyticsProvider.get(), mapAnalyticsProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static entry point equivalent to the public constructor, taking the same nine providers in the
   * same order.
   */
  public static MapBuildingRentViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<FavoriteApartmentsUseCase> favoriteApartmentsUseCaseProvider,
      Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider,
      Provider<FavoriteToggle> favoriteToggleProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<MapAnalytics> mapAnalyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new MapBuildingRentViewModel_Factory(mainRouterProvider, apartmentRepositoryProvider, filterRepositoryProvider, favoriteApartmentsUseCaseProvider, userRealtiesUseCaseProvider, favoriteToggleProvider, favoritesAnalyticsProvider, mapAnalyticsProvider, savedStateHandleProvider);
  }

  /**
   * Lets a caller that already holds resolved dependencies build the view model with no providers
   * involved. get routes through here, so both paths reach the constructor the same way.
   */
  public static MapBuildingRentViewModel newInstance(MainRouter mainRouter,
      ApartmentRepository apartmentRepository, FilterRepository filterRepository,
      FavoriteApartmentsUseCase favoriteApartmentsUseCase,
      UserRealtiesUseCase userRealtiesUseCase, FavoriteToggle favoriteToggle,
      FavoritesAnalytics favoritesAnalytics, MapAnalytics mapAnalytics,
      SavedStateHandle savedStateHandle) {
    return new MapBuildingRentViewModel(mainRouter, apartmentRepository, filterRepository, favoriteApartmentsUseCase, userRealtiesUseCase, favoriteToggle, favoritesAnalytics, mapAnalytics, savedStateHandle);
  }
}
