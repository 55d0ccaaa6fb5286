/*
 * Supplies the FeedbackFormViewModel key to Dagger. The singleton from create answers get by
 * calling the static provide, which null-checks KeyModule.provide.
 */
package kz.fenvivik.flatfy.ui.feedback.form;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackFormViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  /**
   * Holds no state, so one shared instance serves every caller.
   */
  @Override
  public String get() {
    return provide();
  }

  public static FeedbackFormViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FeedbackFormViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FeedbackFormViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeedbackFormViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
