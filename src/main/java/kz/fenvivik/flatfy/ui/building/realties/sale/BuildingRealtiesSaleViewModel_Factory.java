/*
 * Builds a BuildingRealtiesSaleViewModel for Dagger from six providers, one per constructor
 * dependency. The constructor stores the providers, get() pulls one value from each in the
 * ViewModel constructor's parameter order and passes them to newInstance, and create() is a static
 * shortcut to the constructor. Each get() call resolves all six dependencies again and returns a
 * new ViewModel.
 */
package kz.fenvivik.flatfy.ui.building.realties.sale;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.sdk.modules.apartment.usecase.UserRealtiesUseCase;
import com.jalvomex.sdk.repository.ApartmentRepository;
import com.jalvomex.sdk.repository.FilterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.core.JalvomexPreferences;
import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class BuildingRealtiesSaleViewModel_Factory implements Factory<BuildingRealtiesSaleViewModel> {
  /**
   * Providers are held instead of values, so no dependency is resolved until get() runs.
   */
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<ApartmentRepository> apartmentRepositoryProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider;

  private final Provider<JalvomexPreferences> preferencesProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public BuildingRealtiesSaleViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider,
      Provider<JalvomexPreferences> preferencesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.apartmentRepositoryProvider = apartmentRepositoryProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.userRealtiesUseCaseProvider = userRealtiesUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public BuildingRealtiesSaleViewModel get() {
    // Every provider is queried on each call; whether it returns a shared or a new object is up to
    // that provider, but the ViewModel built here is always new.
    return newInstance(mainRouterProvider.get(), apartmentRepositoryProvider.get(), filterRepositoryProvider.get(), userRealtiesUseCaseProvider.get(), preferencesProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Adds no caching, so two calls with the same providers give two separate factories.
   */
  public static BuildingRealtiesSaleViewModel_Factory create(
      Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider,
      Provider<JalvomexPreferences> preferencesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new BuildingRealtiesSaleViewModel_Factory(mainRouterProvider, apartmentRepositoryProvider, filterRepositoryProvider, userRealtiesUseCaseProvider, preferencesProvider, savedStateHandleProvider);
  }

  /**
   * Static, so code that already holds the resolved dependencies can build the ViewModel without a
   * factory instance or any providers.
   */
  public static BuildingRealtiesSaleViewModel newInstance(MainRouter mainRouter,
      ApartmentRepository apartmentRepository, FilterRepository filterRepository,
      UserRealtiesUseCase userRealtiesUseCase, JalvomexPreferences preferences,
      SavedStateHandle savedStateHandle) {
    return new BuildingRealtiesSaleViewModel(mainRouter, apartmentRepository, filterRepository, userRealtiesUseCase, preferences, savedStateHandle);
  }
}
