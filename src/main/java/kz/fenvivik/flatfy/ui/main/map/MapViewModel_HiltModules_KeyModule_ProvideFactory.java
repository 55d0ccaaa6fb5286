/*
 * Supplies the MapViewModel key string to Dagger through one lazily created shared factory. get()
 * forwards to the null-checked static provide().
 */
package kz.fenvivik.flatfy.ui.main.map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null, so the key set never gets a null entry.
    return Preconditions.checkNotNullFromProvides(MapViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Loaded on the first create() call, this holder builds INSTANCE once.
   */
  private static final class InstanceHolder {
    private static final MapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
