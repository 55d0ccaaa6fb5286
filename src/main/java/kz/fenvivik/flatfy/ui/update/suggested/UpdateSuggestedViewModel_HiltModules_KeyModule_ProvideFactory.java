/*
 * Wraps the KeyModule name in a Dagger Factory. A single instance serves every caller, and both
 * get and the static provide return the same null-checked string.
 */
package kz.fenvivik.flatfy.ui.update.suggested;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpdateSuggestedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UpdateSuggestedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method would throw here instead of entering the set.
    return Preconditions.checkNotNullFromProvides(UpdateSuggestedViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Class initialization builds INSTANCE once, when create is first called.
   */
  private static final class InstanceHolder {
    private static final UpdateSuggestedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdateSuggestedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
