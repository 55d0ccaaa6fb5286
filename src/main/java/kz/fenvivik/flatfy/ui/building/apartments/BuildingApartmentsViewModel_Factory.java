/*
 * Builds BuildingApartmentsViewModel for Dagger from three providers: a MainRouter, a
 * LayoutRepository and a SavedStateHandle. create wraps the providers in a factory; each get call
 * pulls a value from every provider and hands them to newInstance, which calls the constructor
 * directly.
 */
package kz.fenvivik.flatfy.ui.building.apartments;

import androidx.lifecycle.SavedStateHandle;

import com.jalvomex.sdk.repository.LayoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class BuildingApartmentsViewModel_Factory implements Factory<BuildingApartmentsViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<LayoutRepository> layoutRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public BuildingApartmentsViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<LayoutRepository> layoutRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.layoutRepositoryProvider = layoutRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Providers are read in constructor-argument order; whether each returns a new or shared object
   * depends on that provider's binding, not on this class.
   */
  @Override
  public BuildingApartmentsViewModel get() {
    return newInstance(mainRouterProvider.get(), layoutRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static BuildingApartmentsViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<LayoutRepository> layoutRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new BuildingApartmentsViewModel_Factory(mainRouterProvider, layoutRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Static path that skips the providers, for callers that already hold the three dependencies.
   */
  public static BuildingApartmentsViewModel newInstance(MainRouter mainRouter,
      LayoutRepository layoutRepository, SavedStateHandle savedStateHandle) {
    return new BuildingApartmentsViewModel(mainRouter, layoutRepository, savedStateHandle);
  }
}
