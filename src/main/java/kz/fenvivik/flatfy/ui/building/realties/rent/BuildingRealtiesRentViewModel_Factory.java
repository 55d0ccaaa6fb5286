/*
 * Creates BuildingRealtiesRentViewModel for Dagger from six providers: router, apartment and
 * filter repositories, a user-realties use case, JalvomexPreferences and a SavedStateHandle. The
 * fields keep the providers, get resolves all six on every call and passes them to newInstance,
 * and create is the static entry point that wires a factory from the same providers.
 */
package kz.fenvivik.flatfy.ui.building.realties.rent;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.sdk.modules.apartment.usecase.UserRealtiesUseCase;
import com.jalvomex.sdk.repository.ApartmentRepository;
import com.jalvomex.sdk.repository.FilterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.core.JalvomexPreferences;
import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class BuildingRealtiesRentViewModel_Factory implements Factory<BuildingRealtiesRentViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<ApartmentRepository> apartmentRepositoryProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider;

  /**
   * Fifth constructor argument, between the use case and the saved state.
   */
  private final Provider<JalvomexPreferences> preferencesProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Stores providers without calling them, so no dependency is resolved until get runs.
   */
  public BuildingRealtiesRentViewModel_Factory(Provider<MainRouter> mainRouterProvider,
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

  /**
   * All six providers are resolved in constructor order; a provider that throws stops the build
   * before the view model exists.
   */
  @Override
  public BuildingRealtiesRentViewModel get() {
    return newInstance(mainRouterProvider.get(), apartmentRepositoryProvider.get(), filterRepositoryProvider.get(), userRealtiesUseCaseProvider.get(), preferencesProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Returns a new factory on each call, unlike the key factories here that share one instance.
   */
  public static BuildingRealtiesRentViewModel_Factory create(
      Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<UserRealtiesUseCase> userRealtiesUseCaseProvider,
      Provider<JalvomexPreferences> preferencesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new BuildingRealtiesRentViewModel_Factory(mainRouterProvider, apartmentRepositoryProvider, filterRepositoryProvider, userRealtiesUseCaseProvider, preferencesProvider, savedStateHandleProvider);
  }

  /**
   * Takes dependencies that are already resolved and calls the constructor with them unchanged, in
   * the same order get uses.
   */
  public static BuildingRealtiesRentViewModel newInstance(MainRouter mainRouter,
      ApartmentRepository apartmentRepository, FilterRepository filterRepository,
      UserRealtiesUseCase userRealtiesUseCase, JalvomexPreferences preferences,
      SavedStateHandle savedStateHandle) {
    return new BuildingRealtiesRentViewModel(mainRouter, apartmentRepository, filterRepository, userRealtiesUseCase, preferences, savedStateHandle);
  }
}
