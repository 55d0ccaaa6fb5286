/*
 * Supplies the class-name key for MapBuildingRentViewModel as a Dagger Factory. get and provide
 * both return KeyModule.provide after a non-null check.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.rent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapBuildingRentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MapBuildingRentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns one shared instance, created when InstanceHolder is first loaded. The
    // factory has no fields, so all callers see identical behavior.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MapBuildingRentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MapBuildingRentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapBuildingRentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
