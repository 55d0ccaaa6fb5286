/*
 * Provides the DebugUserViewModel key string through a Dagger Factory. The static provide() reads
 * KeyModule.provide() and rejects null, get() simply forwards to it, and create() returns one
 * lazily built shared instance.
 */
package kz.fenvivik.flatfy.ui.debug.useractivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DebugUserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DebugUserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DebugUserViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Initialized on the first create() call only, so at most one factory object exists.
   */
  private static final class InstanceHolder {
    private static final DebugUserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DebugUserViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
