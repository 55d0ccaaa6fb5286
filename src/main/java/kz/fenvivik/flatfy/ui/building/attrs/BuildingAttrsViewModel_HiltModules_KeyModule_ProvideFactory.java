/*
 * Returns the BuildingAttrsViewModel key string through a Dagger Factory; provide forwards to
 * KeyModule.provide and throws on null.
 */
package kz.fenvivik.flatfy.ui.building.attrs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuildingAttrsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BuildingAttrsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BuildingAttrsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class gives a lazily created singleton without locking; create always returns this
   * instance.
   */
  private static final class InstanceHolder {
    private static final BuildingAttrsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuildingAttrsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
