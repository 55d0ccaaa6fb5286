/*
 * Registers AskSuccessViewModel with Hilt's view model lookup: BindsModule puts the view model
 * into a string-keyed map, and KeyModule adds the same string to a set of keys.
 */
package kz.fenvivik.flatfy.ui.ask;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AskSuccessViewModel_HiltModules {
  private AskSuccessViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.ask.AskSuccessViewModel")
    public abstract ViewModel binds(AskSuccessViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey text exactly, since the map entry and the set entry are paired
      // by this string.
      return "kz.fenvivik.flatfy.ui.ask.AskSuccessViewModel";
    }
  }
}
