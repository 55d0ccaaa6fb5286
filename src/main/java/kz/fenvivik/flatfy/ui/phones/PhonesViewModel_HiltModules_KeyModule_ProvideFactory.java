/*
 * Dagger factory for the PhonesViewModel key string. Both get() and the static provide() delegate
 * to KeyModule.provide(), and Dagger's null check throws if that method returns null.
 */
package kz.fenvivik.flatfy.ui.phones;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhonesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PhonesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PhonesViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds one shared factory, which the JVM builds only when create() first touches this holder
   * class.
   */
  private static final class InstanceHolder {
    private static final PhonesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhonesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
