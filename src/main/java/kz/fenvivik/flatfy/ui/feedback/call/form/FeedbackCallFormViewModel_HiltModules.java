/*
 * Registers FeedbackCallFormViewModel with Dagger multibindings. BindsModule contributes the
 * ViewModel to a map under its class-name key, and KeyModule contributes that key to a String set.
 */
package kz.fenvivik.flatfy.ui.feedback.call.form;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FeedbackCallFormViewModel_HiltModules {
  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.feedback.call.form.FeedbackCallFormViewModel")
    public abstract ViewModel binds(FeedbackCallFormViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      String key = "kz.fenvivik.flatfy.ui.feedback.call.form.FeedbackCallFormViewModel";
      return key;
    }
  }

  private FeedbackCallFormViewModel_HiltModules() {
  }
}
