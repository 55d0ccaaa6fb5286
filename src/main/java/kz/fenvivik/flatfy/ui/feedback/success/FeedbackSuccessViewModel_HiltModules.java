/*
 * Registers FeedbackSuccessViewModel with Dagger multibindings. BindsModule maps its class-name
 * key to the ViewModel, and KeyModule contributes that key to a String set.
 */
package kz.fenvivik.flatfy.ui.feedback.success;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FeedbackSuccessViewModel_HiltModules {
  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.feedback.success.FeedbackSuccessViewModel")
    public abstract ViewModel binds(FeedbackSuccessViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      String key = "kz.fenvivik.flatfy.ui.feedback.success.FeedbackSuccessViewModel";
      return key;
    }
  }

  private FeedbackSuccessViewModel_HiltModules() {
  }
}
