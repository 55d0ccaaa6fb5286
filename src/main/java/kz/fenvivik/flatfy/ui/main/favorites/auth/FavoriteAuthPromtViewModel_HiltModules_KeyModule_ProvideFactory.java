/*
 * Dagger Factory that yields the FavoriteAuthPromtViewModel key string. create returns one lazily
 * built shared instance, and get forwards to the static provide.
 */
package kz.fenvivik.flatfy.ui.main.favorites.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FavoriteAuthPromtViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FavoriteAuthPromtViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Wraps KeyModule.provide in checkNotNullFromProvides, so a null result throws a
   * NullPointerException instead of being injected.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FavoriteAuthPromtViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FavoriteAuthPromtViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FavoriteAuthPromtViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
