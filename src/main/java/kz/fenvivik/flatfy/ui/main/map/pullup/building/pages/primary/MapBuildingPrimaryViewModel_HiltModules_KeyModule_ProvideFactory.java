/*
 * Exposes KeyModule.provide as a Factory<String> for the MapBuildingPrimaryViewModel key and
 * shares one factory instance, since the factory holds no state.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.primary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapBuildingPrimaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MapBuildingPrimaryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder idiom defers creating INSTANCE until the first call and relies on class
    // initialization for thread safety.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The null check can never fail here because provide returns a constant literal, but it throws
    // if provide is ever changed to return null.
    return Preconditions.checkNotNullFromProvides(MapBuildingPrimaryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MapBuildingPrimaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapBuildingPrimaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
