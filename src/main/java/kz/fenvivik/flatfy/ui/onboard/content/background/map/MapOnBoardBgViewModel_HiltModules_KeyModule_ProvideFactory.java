/*
 * Provides MapOnBoardBgViewModel's key string as a Dagger Factory. get() calls provide(), which
 * null-checks KeyModule.provide().
 */
package kz.fenvivik.flatfy.ui.onboard.content.background.map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapOnBoardBgViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MapOnBoardBgViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MapOnBoardBgViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: the JVM builds INSTANCE once, on first use by create(), with no explicit
   * locking.
   */
  private static final class InstanceHolder {
    private static final MapOnBoardBgViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapOnBoardBgViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
