/*
 * Wraps the FeedbackCallViewModel key provider in a stateless Dagger Factory shared as a single
 * instance, with get delegating to the static provide.
 */
package kz.fenvivik.flatfy.ui.feedback.call;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackCallViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FeedbackCallViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FeedbackCallViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Built once, when create first touches this holder. JVM class initialization makes that lazy
   * and thread-safe.
   */
  private static final class InstanceHolder {
    private static final FeedbackCallViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeedbackCallViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
