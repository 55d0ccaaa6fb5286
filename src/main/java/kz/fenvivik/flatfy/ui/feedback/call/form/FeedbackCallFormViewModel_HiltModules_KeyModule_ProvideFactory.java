/*
 * Exposes the FeedbackCallFormViewModel key as a Dagger Factory<String>. create hands out one
 * shared instance, and get delegates to the static provide.
 */
package kz.fenvivik.flatfy.ui.feedback.call.form;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackCallFormViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FeedbackCallFormViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails fast with NullPointerException if KeyModule.provide ever returns null, instead of
    // putting null into the key set.
    return Preconditions.checkNotNullFromProvides(FeedbackCallFormViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FeedbackCallFormViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeedbackCallFormViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
