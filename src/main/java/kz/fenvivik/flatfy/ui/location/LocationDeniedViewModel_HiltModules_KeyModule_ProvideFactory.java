/*
 * Dagger Factory for the LocationDeniedViewModel key string. get and the static provide both
 * return KeyModule.provide's value after a non-null check, and create shares one instance.
 */
package kz.fenvivik.flatfy.ui.location;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationDeniedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LocationDeniedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LocationDeniedViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created on first access to this holder class, and the JVM runs that class
   * initialization only once.
   */
  private static final class InstanceHolder {
    private static final LocationDeniedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LocationDeniedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
