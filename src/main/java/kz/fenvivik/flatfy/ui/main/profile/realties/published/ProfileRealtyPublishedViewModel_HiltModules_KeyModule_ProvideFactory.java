/*
 * Wraps KeyModule.provide() in a Dagger Factory. get() and the static provide() both return its
 * string after a non-null check, and create() always returns one shared instance.
 */
package kz.fenvivik.flatfy.ui.main.profile.realties.published;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileRealtyPublishedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProfileRealtyPublishedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ProfileRealtyPublishedViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: the instance is built once, when create() first loads this class.
   */
  private static final class InstanceHolder {
    private static final ProfileRealtyPublishedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileRealtyPublishedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
