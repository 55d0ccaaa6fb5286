/*
 * Adds FeedbackFormViewModel to a String-keyed ViewModel map via BindsModule, and adds the
 * matching class-name string to a String set via KeyModule.
 */
package kz.fenvivik.flatfy.ui.feedback.form;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FeedbackFormViewModel_HiltModules {
  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Both the map entry and the set entry depend on this one literal key. Renaming or moving the
     * class means updating it here and in KeyModule.
     */
    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.feedback.form.FeedbackFormViewModel")
    public abstract ViewModel binds(FeedbackFormViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      String key = "kz.fenvivik.flatfy.ui.feedback.form.FeedbackFormViewModel";
      return key;
    }
  }

  private FeedbackFormViewModel_HiltModules() {
  }
}
