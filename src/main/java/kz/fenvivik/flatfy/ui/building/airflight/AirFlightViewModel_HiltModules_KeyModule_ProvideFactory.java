/*
 * Exposes KeyModule's class-name string as a Dagger Factory; get and the static provide both call
 * KeyModule.provide and throw on a null result.
 */
package kz.fenvivik.flatfy.ui.building.airflight;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AirFlightViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AirFlightViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AirFlightViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: the JVM builds INSTANCE only when create first reads it, and then shares it.
   */
  private static final class InstanceHolder {
    private static final AirFlightViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AirFlightViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
