/*
 * Exposes the RentListingViewModel key string to Dagger through a shared singleton factory. get()
 * delegates to the static provide(), which null-checks the KeyModule result.
 */
package kz.fenvivik.flatfy.ui.main.listing.rent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RentListingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RentListingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException when the provided value is null.
    return Preconditions.checkNotNullFromProvides(RentListingViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is created when create() first touches this class, and only once.
   */
  private static final class InstanceHolder {
    private static final RentListingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RentListingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
