/*
 * Serves the MapRealtyViewModel key string through Dagger's Factory interface. get and provide
 * both yield KeyModule.provide, passed through a non-null check.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.realty;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapRealtyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MapRealtyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MapRealtyViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers creating INSTANCE until create first touches it, and class
   * initialization guarantees a single instance across threads.
   */
  private static final class InstanceHolder {
    private static final MapRealtyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapRealtyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
