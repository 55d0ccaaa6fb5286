/*
 * Hands the CityOnBoardSheetViewModel key string to Dagger through a stateless Factory. Its single
 * instance comes from a lazily loaded holder class.
 */
package kz.fenvivik.flatfy.ui.onboard.city;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CityOnBoardSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CityOnBoardSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws rather than return null if KeyModule.provide() ever yields null.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CityOnBoardSheetViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CityOnBoardSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CityOnBoardSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
