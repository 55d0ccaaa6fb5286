/*
 * Supplies the FeedbackLandingViewModel key as a Dagger Factory. Both get and the static provide
 * return KeyModule.provide after a null check.
 */
package kz.fenvivik.flatfy.ui.feedback.landing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackLandingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the same lazily built instance on every call, since the factory keeps no state.
   */
  public static FeedbackLandingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FeedbackLandingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FeedbackLandingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeedbackLandingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
