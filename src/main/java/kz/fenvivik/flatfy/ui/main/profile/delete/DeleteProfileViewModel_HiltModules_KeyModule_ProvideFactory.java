/*
 * Exposes DeleteProfileViewModel_HiltModules.KeyModule.provide as a Dagger Factory of String.
 * get() delegates to the static provide, which null-checks the result, and create returns one
 * shared instance.
 */
package kz.fenvivik.flatfy.ui.main.profile.delete;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeleteProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeleteProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DeleteProfileViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder only on the first create call, so the single instance is built
   * lazily and only once.
   */
  private static final class InstanceHolder {
    private static final DeleteProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeleteProfileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
