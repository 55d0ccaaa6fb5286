/*
 * Dagger Factory of String that wraps ProfileRealtiesViewModel_HiltModules.KeyModule.provide.
 * get() and the static provide both return that key after checkNotNullFromProvides, and create
 * always returns one shared instance.
 */
package kz.fenvivik.flatfy.ui.main.profile.realties;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileRealtiesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProfileRealtiesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // key.
    return Preconditions.checkNotNullFromProvides(ProfileRealtiesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ProfileRealtiesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileRealtiesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
