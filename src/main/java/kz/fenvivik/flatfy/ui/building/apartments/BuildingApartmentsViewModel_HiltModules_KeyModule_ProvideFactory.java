/*
 * Wraps the BuildingApartmentsViewModel key string in a Dagger Factory whose get and static
 * provide both call KeyModule.provide, throwing if it returns null.
 */
package kz.fenvivik.flatfy.ui.building.apartments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuildingApartmentsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BuildingApartmentsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BuildingApartmentsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: INSTANCE is created on the first create call, and every later call gets it back.
   */
  private static final class InstanceHolder {
    private static final BuildingApartmentsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuildingApartmentsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
