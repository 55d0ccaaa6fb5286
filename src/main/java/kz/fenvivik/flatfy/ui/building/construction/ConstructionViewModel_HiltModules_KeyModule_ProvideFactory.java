/*
 * Provides the ConstructionViewModel key string as a Dagger Factory; get and provide both call
 * KeyModule.provide and fail with an exception if it yields null.
 */
package kz.fenvivik.flatfy.ui.building.construction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConstructionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ConstructionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ConstructionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built only when create first loads this holder and is shared by all callers.
   */
  private static final class InstanceHolder {
    private static final ConstructionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConstructionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
