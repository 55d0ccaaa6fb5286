/*
 * Exposes KeyModule.provide() as a stateless Dagger Factory for the AuthConfirmViewModel key
 * string, with one shared instance created lazily.
 */
package kz.fenvivik.flatfy.ui.auth.confirm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthConfirmViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AuthConfirmViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always returns the same instance, because the factory has no fields.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module returns null; the module returns a constant literal, so the check
    // always passes.
    return Preconditions.checkNotNullFromProvides(AuthConfirmViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initialises this holder once, on first access from create(), so only one factory is
   * ever built, even with concurrent callers.
   */
  private static final class InstanceHolder {
    private static final AuthConfirmViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AuthConfirmViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
