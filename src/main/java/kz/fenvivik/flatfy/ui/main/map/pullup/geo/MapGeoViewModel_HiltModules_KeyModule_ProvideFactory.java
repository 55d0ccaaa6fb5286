/*
 * Exposes the MapGeoViewModel key string as a Dagger Factory<String>. get delegates to provide,
 * which forwards KeyModule.provide through a non-null check.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.geo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapGeoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MapGeoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the single instance from InstanceHolder, which the JVM initializes lazily on first
    // access.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MapGeoViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MapGeoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapGeoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
