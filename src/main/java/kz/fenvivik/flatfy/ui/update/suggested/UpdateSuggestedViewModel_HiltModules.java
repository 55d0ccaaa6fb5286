/*
 * Makes UpdateSuggestedViewModel injectable as a ViewModel. BindsModule puts the instance into a
 * map under its fully qualified class name, and KeyModule puts the same name into a set of
 * strings.
 */
package kz.fenvivik.flatfy.ui.update.suggested;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UpdateSuggestedViewModel_HiltModules {
  private UpdateSuggestedViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.update.suggested.UpdateSuggestedViewModel")
    public abstract ViewModel binds(UpdateSuggestedViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Any change here must also be made to the StringKey on binds, or the two entries stop
      // sharing a key.
      return "kz.fenvivik.flatfy.ui.update.suggested.UpdateSuggestedViewModel";
    }
  }
}
