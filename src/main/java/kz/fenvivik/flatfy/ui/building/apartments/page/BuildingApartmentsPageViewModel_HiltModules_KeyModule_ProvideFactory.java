/*
 * Offers the BuildingApartmentsPageViewModel key string through a Dagger Factory; get defers to
 * the static provide, which calls KeyModule.provide and rejects null.
 */
package kz.fenvivik.flatfy.ui.building.apartments.page;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuildingApartmentsPageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BuildingApartmentsPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BuildingApartmentsPageViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM loads this holder, and so builds the one shared factory, only when create first
   * touches it.
   */
  private static final class InstanceHolder {
    private static final BuildingApartmentsPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuildingApartmentsPageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
