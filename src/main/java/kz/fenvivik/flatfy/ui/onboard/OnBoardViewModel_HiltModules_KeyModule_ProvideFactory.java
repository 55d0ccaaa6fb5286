/*
 * Dagger factory for OnBoardViewModel's key string. get() calls the static provide(), which checks
 * KeyModule.provide() for null.
 */
package kz.fenvivik.flatfy.ui.onboard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnBoardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the same holder instance on every call; the factory has no state, so one instance is
   * enough.
   */
  public static OnBoardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OnBoardViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OnBoardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnBoardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
