/*
 * Builds ProfileRealtiesViewModel objects for Dagger from a MainRouter provider and an
 * ApartmentRepository provider. The constructor and create only store the two providers. Each
 * get() asks both providers for a value and passes the values to newInstance, which calls the view
 * model constructor.
 */
package kz.fenvivik.flatfy.ui.main.profile.realties;

import com.jalvomex.sdk.repository.ApartmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class ProfileRealtiesViewModel_Factory implements Factory<ProfileRealtiesViewModel> {
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<ApartmentRepository> apartmentRepositoryProvider;

  public ProfileRealtiesViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.apartmentRepositoryProvider = apartmentRepositoryProvider;
  }

  @Override
  public ProfileRealtiesViewModel get() {
    // The router is resolved before the repository, and a new ProfileRealtiesViewModel is built on
    // every call.
    return newInstance(mainRouterProvider.get(), apartmentRepositoryProvider.get());
  }

  public static ProfileRealtiesViewModel_Factory create(
      Provider<MainRouter> mainRouterProvider,
      Provider<ApartmentRepository> apartmentRepositoryProvider) {
    return new ProfileRealtiesViewModel_Factory(mainRouterProvider, apartmentRepositoryProvider);
  }

  /**
   * Code that already holds both dependencies can call this directly and skip the providers.
   */
  public static ProfileRealtiesViewModel newInstance(MainRouter router,
      ApartmentRepository apartmentRepository) {
    return new ProfileRealtiesViewModel(router, apartmentRepository);
  }
}
