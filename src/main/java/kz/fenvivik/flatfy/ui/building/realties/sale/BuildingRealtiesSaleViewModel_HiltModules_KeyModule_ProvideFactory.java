/*
 * Supplies the BuildingRealtiesSaleViewModel key string to Dagger as a Factory. get() and the
 * static provide() both read KeyModule.provide() and reject a null result, while create() hands
 * out one shared instance.
 */
package kz.fenvivik.flatfy.ui.building.realties.sale;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuildingRealtiesSaleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BuildingRealtiesSaleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BuildingRealtiesSaleViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder only when create() first reads INSTANCE, so one factory is
   * built lazily and reused after that.
   */
  private static final class InstanceHolder {
    private static final BuildingRealtiesSaleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuildingRealtiesSaleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
