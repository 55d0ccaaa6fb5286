/*
 * Dagger factory that hands out the AskBuildingViewModel key string, with one shared factory
 * instance kept in a nested holder.
 */
package kz.fenvivik.flatfy.ui.ask.building;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AskBuildingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AskBuildingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // missing key fails here instead of entering the set as null.
    return Preconditions.checkNotNullFromProvides(AskBuildingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AskBuildingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AskBuildingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
