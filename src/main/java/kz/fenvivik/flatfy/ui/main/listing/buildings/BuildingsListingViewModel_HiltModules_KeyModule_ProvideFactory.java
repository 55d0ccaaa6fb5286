/*
 * Gives Dagger the BuildingsListingViewModel key string. One lazily created instance is shared,
 * and get() forwards to the static provide().
 */
package kz.fenvivik.flatfy.ui.main.listing.buildings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuildingsListingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BuildingsListingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method becomes an exception here instead of an empty key in the set.
    return Preconditions.checkNotNullFromProvides(BuildingsListingViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * On first access to create(), class loading builds INSTANCE exactly once, with thread safety
   * provided by the JVM.
   */
  private static final class InstanceHolder {
    private static final BuildingsListingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuildingsListingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
