/*
 * Dagger factory for the RealtyFormSearchViewModel key string. get() and the static provide() both
 * end in KeyModule.provide(), and Dagger's precondition throws on a null return.
 */
package kz.fenvivik.flatfy.ui.realty.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RealtyFormSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RealtyFormSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RealtyFormSearchViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds the single factory, which is created when create() first loads this nested class.
   */
  private static final class InstanceHolder {
    private static final RealtyFormSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RealtyFormSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
