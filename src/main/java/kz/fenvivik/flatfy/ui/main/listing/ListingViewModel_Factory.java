/*
 * Builds ListingViewModel objects for Dagger from seven Provider fields, one per constructor
 * dependency. The injector makes the factory through create(), then calls get() each time it needs
 * a view model. get() asks every provider for a value and passes the seven results to
 * newInstance(), which calls the constructor. newInstance() can also be called on its own with
 * ready dependencies, skipping the providers. The argument order in get(), create() and
 * newInstance() must match the ListingViewModel constructor's parameter order.
 */
package kz.fenvivik.flatfy.ui.main.listing;

import com.jalvomex.sdk.modules.listing.GetListingTabsUseCase;
import com.jalvomex.sdk.repository.FilterRepository;
import com.jalvomex.sdk.repository.GeoRepository;
import com.jalvomex.sdk.repository.UserRepository;
import com.jalvomex.sdk.service.useractivity.UserActivityService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.fenvivik.flatfy.ui.main.MainRouter;

public final class ListingViewModel_Factory implements Factory<ListingViewModel> {
  /**
   * No provider is asked for a value until get() runs, so building the factory creates none of the
   * dependencies.
   */
  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<GetListingTabsUseCase> getListingTabsUseCaseProvider;

  private final Provider<UserActivityService> userActivityServiceProvider;

  private final Provider<SortTypeHolder> sortTypeHolderProvider;

  public ListingViewModel_Factory(Provider<MainRouter> mainRouterProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<GetListingTabsUseCase> getListingTabsUseCaseProvider,
      Provider<UserActivityService> userActivityServiceProvider,
      Provider<SortTypeHolder> sortTypeHolderProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.getListingTabsUseCaseProvider = getListingTabsUseCaseProvider;
    this.userActivityServiceProvider = userActivityServiceProvider;
    this.sortTypeHolderProvider = sortTypeHolderProvider;
  }

  @Override
  public ListingViewModel get() {
    // Each call makes a new ListingViewModel. Whether the seven dependencies are shared between
    // calls is decided by each provider's own binding, not by this method.
    return newInstance(mainRouterProvider.get(), filterRepositoryProvider.get(), geoRepositoryProvider.get(), userRepositoryProvider.get(), getListingTabsUseCaseProvider.get(), userActivityServiceProvider.get(), sortTypeHolderProvider.get());
  }

  /**
   * This is the static entry point used in place of the constructor, and it only stores the seven
   * providers.
   */
  public static ListingViewModel_Factory create(Provider<MainRouter> mainRouterProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<GetListingTabsUseCase> getListingTabsUseCaseProvider,
      Provider<UserActivityService> userActivityServiceProvider,
      Provider<SortTypeHolder> sortTypeHolderProvider) {
    return new ListingViewModel_Factory(mainRouterProvider, filterRepositoryProvider, geoRepositoryProvider, userRepositoryProvider, getListingTabsUseCaseProvider, userActivityServiceProvider, sortTypeHolderProvider);
  }

  public static ListingViewModel newInstance(MainRouter mainRouter,
      FilterRepository filterRepository, GeoRepository geoRepository,
      UserRepository userRepository, GetListingTabsUseCase getListingTabsUseCase,
      UserActivityService userActivityService, SortTypeHolder sortTypeHolder) {
    return new ListingViewModel(mainRouter, filterRepository, geoRepository, userRepository, getListingTabsUseCase, userActivityService, sortTypeHolder);
  }
}
