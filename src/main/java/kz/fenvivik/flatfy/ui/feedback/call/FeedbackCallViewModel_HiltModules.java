/*
 * Registers FeedbackCallViewModel twice. BindsModule maps its class-name key to the ViewModel in a
 * String-keyed map, and KeyModule adds that key to a String set.
 */
package kz.fenvivik.flatfy.ui.feedback.call;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FeedbackCallViewModel_HiltModules {
  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.feedback.call.FeedbackCallViewModel")
    public abstract ViewModel binds(FeedbackCallViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      String key = "kz.fenvivik.flatfy.ui.feedback.call.FeedbackCallViewModel";
      return key;
    }
  }

  private FeedbackCallViewModel_HiltModules() {
  }
}
