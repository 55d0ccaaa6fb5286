/*
 * Dagger factory for the RealtyFormTbaViewModel key string. get() and the static provide() both
 * call KeyModule.provide(), and a null value makes Dagger's check throw.
 */
package kz.fenvivik.flatfy.ui.tba.realty;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RealtyFormTbaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RealtyFormTbaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RealtyFormTbaViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The single shared factory is created by class initialization on the first create() call.
   */
  private static final class InstanceHolder {
    private static final RealtyFormTbaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RealtyFormTbaViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
