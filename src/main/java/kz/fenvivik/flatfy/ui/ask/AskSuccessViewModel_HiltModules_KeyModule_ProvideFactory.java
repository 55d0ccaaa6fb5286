/*
 * Supplies the AskSuccessViewModel key string to Dagger; get() and the static provide() both read
 * KeyModule.provide() and reject a null result.
 */
package kz.fenvivik.flatfy.ui.ask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AskSuccessViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AskSuccessViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance; the holder class is loaded on first use, so the JVM's class
    // initialization creates the instance lazily.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AskSuccessViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AskSuccessViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AskSuccessViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
