/*
 * Builds MapBuildingRealtiesViewModel instances from nine dependency providers. These are the same
 * as the primary page's factory, plus a UserRealtiesUseCase provider in fifth position. The
 * constructor or create only stores the providers. Each get call asks every provider for a value
 * in constructor order and forwards the values to newInstance, which invokes the view model
 * constructor. Nothing is cached, so each get produces a new view model, and the providers are the
 * only state the factory holds.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.realties;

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

public final class MapBuildingRealtiesViewModel_Factory implements Factory<MapBuildingRealtiesViewModel> {
  /**
   * Fields store providers, not resolved objects, so each get call takes fresh values from them
   * instead of reusing values captured when the factory was built.
   */
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<ApartmentRepository> apartmentRepositoryProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<FavoriteApartmentsUseCase> favoriteApartmentsUseCaseProvider;

  /**
   * Fifth in every parameter list here; it is the only dependency this factory has that the
   * primary page's factory lacks.
   */
  private final Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider;

  private final Provider<FavoriteToggle> favoriteToggleProvider;

  private final Provider<FavoritesAnalytics> favoritesAnalyticsProvider;

  private final Provider<MapAnalytics> mapAnalyticsProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Parameters follow the view model constructor's order; the nine types are all distinct, so
   * putting a provider in the wrong slot fails to compile.
   */
  public MapBuildingRealtiesViewModel_Factory(Provider<MainRouter> mainRouterProvider,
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
  public MapBuildingRealtiesViewModel get() {
    // Resolves all nine providers before construction; an exception from any of them propagates
    // out of get and no view model is built.
    return newInstance(mainRouterProvider.get(), apartmentRepositoryProvider.get(), filterRepositoryProvider.get(), favoriteApartmentsUseCaseProvider.get(), userRealtiesUseCaseProvider.get(), favoriteToggleProvider.get(), favoritesAnalyticsProvider.get(), mapAnalyticsProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Builds a new factory on each call with the same arguments and order as the constructor; unlike
   * the key factory, there is no shared instance.
   */
  public static MapBuildingRealtiesViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<FavoriteApartmentsUseCase> favoriteApartmentsUseCaseProvider,
      Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider,
      Provider<FavoriteToggle> favoriteToggleProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<MapAnalytics> mapAnalyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new MapBuildingRealtiesViewModel_Factory(mainRouterProvider, apartmentRepositoryProvider, filterRepositoryProvider, favoriteApartmentsUseCaseProvider, userRealtiesUseCaseProvider, favoriteToggleProvider, favoritesAnalyticsProvider, mapAnalyticsProvider, savedStateHandleProvider);
  }

  /**
   * Lets code that already holds resolved dependencies construct the view model without providers;
   * get delegates here too, so both paths call the constructor the same way.
   */
  public static MapBuildingRealtiesViewModel newInstance(MainRouter mainRouter,
      ApartmentRepository apartmentRepository, FilterRepository filterRepository,
      FavoriteApartmentsUseCase favoriteApartmentsUseCase,
      UserRealtiesUseCase userRealtiesUseCase, FavoriteToggle favoriteToggle,
      FavoritesAnalytics favoritesAnalytics, MapAnalytics mapAnalytics,
      SavedStateHandle savedStateHandle) {
    return new MapBuildingRealtiesViewModel(mainRouter, apartmentRepository, filterRepository, favoriteApartmentsUseCase, userRealtiesUseCase, favoriteToggle, favoritesAnalytics, mapAnalytics, savedStateHandle);
  }
}
