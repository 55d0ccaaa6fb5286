/*
 * Exposes MapObjectViewModel's key string to Dagger. get() defers to the static provide(), which
 * calls KeyModule.provide() and rejects a null result.
 */
package kz.fenvivik.flatfy.ui.map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapObjectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MapObjectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * checkNotNullFromProvides throws if the provides method returned null, since the binding is not
   * nullable.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MapObjectViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MapObjectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapObjectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
