/*
 * Registers FeedbackLandingViewModel for injection. BindsModule places it in a String-keyed
 * ViewModel map, and KeyModule places the same key string in a String set.
 */
package kz.fenvivik.flatfy.ui.feedback.landing;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FeedbackLandingViewModel_HiltModules {
  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.feedback.landing.FeedbackLandingViewModel")
    public abstract ViewModel binds(FeedbackLandingViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      String key = "kz.fenvivik.flatfy.ui.feedback.landing.FeedbackLandingViewModel";
      return key;
    }
  }

  private FeedbackLandingViewModel_HiltModules() {
  }
}
