/*
 * Supplies the ApartmentsListingViewModel key string to Dagger through a single shared factory
 * instance. get() and the static provide() both return the KeyModule value after a non-null check.
 */
package kz.fenvivik.flatfy.ui.main.listing.apartments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApartmentsListingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ApartmentsListingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so the key set never
    // receives a null entry.
    return Preconditions.checkNotNullFromProvides(ApartmentsListingViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class loads on the first call to create(), so the JVM builds the single instance
   * lazily and only once.
   */
  private static final class InstanceHolder {
    private static final ApartmentsListingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ApartmentsListingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
