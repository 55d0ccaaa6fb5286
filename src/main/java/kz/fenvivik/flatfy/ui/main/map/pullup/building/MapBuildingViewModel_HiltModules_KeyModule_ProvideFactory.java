/*
 * Wraps KeyModule.provide in a stateless Factory<String> so the container can fetch the
 * MapBuildingViewModel key string, and hands every caller one shared factory instance.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapBuildingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MapBuildingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // INSTANCE lives in a nested holder class, so the JVM creates it only when create is first
    // called, with no explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if provide returns null; since provide returns a string
    // literal, the check always passes here.
    return Preconditions.checkNotNullFromProvides(MapBuildingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MapBuildingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapBuildingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
