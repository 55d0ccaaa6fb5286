/*
 * Supplies the KeyModule name to Dagger through one stateless Factory instance, whose get
 * delegates to the static provide.
 */
package kz.fenvivik.flatfy.ui.update.required;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpdateRequiredViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UpdateRequiredViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method ever returns null, so the set never receives a null key.
    return Preconditions.checkNotNullFromProvides(UpdateRequiredViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM creates INSTANCE once, on first use by create.
   */
  private static final class InstanceHolder {
    private static final UpdateRequiredViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdateRequiredViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
