/*
 * Serves the MapBuildingRealtiesViewModel key string through a Factory<String> that delegates to
 * KeyModule.provide, with one shared instance because the factory has no fields.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.realties;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapBuildingRealtiesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MapBuildingRealtiesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same lazily created INSTANCE on every call; the nested holder class defers its
    // creation until first use without explicit synchronization.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws on a null result; since provide returns a fixed literal, the
    // value always passes through unchanged.
    return Preconditions.checkNotNullFromProvides(MapBuildingRealtiesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MapBuildingRealtiesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapBuildingRealtiesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
