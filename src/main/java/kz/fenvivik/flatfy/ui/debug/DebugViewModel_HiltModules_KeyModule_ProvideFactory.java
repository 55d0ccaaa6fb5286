/*
 * Wraps KeyModule.provide() as a Dagger Factory for the DebugViewModel key string. Both get() and
 * the static provide() go through checkNotNullFromProvides, so a null key is rejected. create()
 * always returns the single instance kept in InstanceHolder.
 */
package kz.fenvivik.flatfy.ui.debug;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DebugViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DebugViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DebugViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Loaded on first access, which gives lazy creation of one shared factory.
   */
  private static final class InstanceHolder {
    private static final DebugViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DebugViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
