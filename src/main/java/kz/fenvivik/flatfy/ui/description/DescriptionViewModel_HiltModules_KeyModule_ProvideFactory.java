/*
 * Turns KeyModule.provide() into a Dagger Factory for the DescriptionViewModel key string. get()
 * forwards to the static provide(), which rejects a null result, and create() returns a single
 * shared instance instead of a new one.
 */
package kz.fenvivik.flatfy.ui.description;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DescriptionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DescriptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DescriptionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this class once, when create() first reads INSTANCE, which delays building
   * the factory until it is needed.
   */
  private static final class InstanceHolder {
    private static final DescriptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DescriptionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
