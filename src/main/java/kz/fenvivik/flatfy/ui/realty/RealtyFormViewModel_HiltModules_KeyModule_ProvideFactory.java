/*
 * Dagger factory that yields the RealtyFormViewModel key string. get() and the static provide()
 * both route through KeyModule.provide(), with a null result rejected by an exception.
 */
package kz.fenvivik.flatfy.ui.realty;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RealtyFormViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RealtyFormViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RealtyFormViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The lazy holder keeps a single factory, created on the first create() call through class
   * initialization.
   */
  private static final class InstanceHolder {
    private static final RealtyFormViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RealtyFormViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
