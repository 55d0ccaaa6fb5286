/*
 * Provides the FeedbackSuccessViewModel key through a stateless Dagger Factory. create returns one
 * holder-held instance, and get calls the static provide.
 */
package kz.fenvivik.flatfy.ui.feedback.success;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackSuccessViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FeedbackSuccessViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides turns a null from KeyModule.provide into a NullPointerException at
    // provision time.
    return Preconditions.checkNotNullFromProvides(FeedbackSuccessViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FeedbackSuccessViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeedbackSuccessViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
