/*
 * Dagger Factory of String for the drafts view model key. get() delegates to the static provide,
 * which calls KeyModule.provide and rejects a null result, and create returns a single shared
 * instance.
 */
package kz.fenvivik.flatfy.ui.main.profile.realties.drafts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileRealtyDraftsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProfileRealtyDraftsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ProfileRealtyDraftsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder is initialized only when create first reads it, so the instance is built lazily and
   * only once.
   */
  private static final class InstanceHolder {
    private static final ProfileRealtyDraftsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileRealtyDraftsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
