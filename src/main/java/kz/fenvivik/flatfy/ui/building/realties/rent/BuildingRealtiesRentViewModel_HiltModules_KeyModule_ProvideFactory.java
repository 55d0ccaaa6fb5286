/*
 * Exposes the BuildingRealtiesRentViewModel key string as a Dagger Factory; get calls the static
 * provide, which wraps KeyModule.provide in a null check that throws.
 */
package kz.fenvivik.flatfy.ui.building.realties.rent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuildingRealtiesRentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BuildingRealtiesRentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BuildingRealtiesRentViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazily built singleton: the holder class loads, and INSTANCE is created, on the first create
   * call only.
   */
  private static final class InstanceHolder {
    private static final BuildingRealtiesRentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuildingRealtiesRentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
