/*
 * Wraps KeyModule.provide() as a stateless Dagger Factory for the BuildingViewModel key string,
 * with one shared instance created lazily.
 */
package kz.fenvivik.flatfy.ui.building;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuildingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BuildingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same instance on every call, since the factory has no state.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module returns null; the module returns a constant literal, so this always
    // passes.
    return Preconditions.checkNotNullFromProvides(BuildingViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initialises this holder once, on first use by create(), so INSTANCE is built only
   * once, even under concurrency.
   */
  private static final class InstanceHolder {
    private static final BuildingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuildingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
