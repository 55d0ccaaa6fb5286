/*
 * Exposes the DebugScreensViewModel key string as a Dagger Factory. get() delegates to the static
 * provide(), which calls KeyModule.provide() and rejects a null result. create() returns one
 * shared instance.
 */
package kz.fenvivik.flatfy.ui.debug.screens;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DebugScreensViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DebugScreensViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DebugScreensViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized once, when create() first touches INSTANCE, so every later
   * call gets the same object.
   */
  private static final class InstanceHolder {
    private static final DebugScreensViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DebugScreensViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
