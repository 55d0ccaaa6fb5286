/*
 * Wraps KeyModule.provide() as a stateless Dagger Factory for the AskLayoutViewModel key string,
 * with one shared instance created lazily.
 */
package kz.fenvivik.flatfy.ui.ask.layout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AskLayoutViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AskLayoutViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same instance, since the factory holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module returns null; the module returns a constant literal, so this always
    // passes.
    return Preconditions.checkNotNullFromProvides(AskLayoutViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM runs this holder's static initialisation once, on first access from create(), so
   * INSTANCE is built exactly once even under concurrent calls.
   */
  private static final class InstanceHolder {
    private static final AskLayoutViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AskLayoutViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
