/*
 * Wraps the MapOsmViewModel key in a stateless Dagger Factory<String>. get calls provide, which
 * returns KeyModule.provide after checkNotNullFromProvides.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.osm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapOsmViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MapOsmViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException if the module returns null. Here the
    // module returns a constant literal, so that branch is not taken.
    return Preconditions.checkNotNullFromProvides(MapOsmViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MapOsmViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapOsmViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
