/*
 * Binds OnBoardViewModel into Dagger's string-keyed ViewModel map and adds the same class-name
 * string to a key set. The two literals must stay identical.
 */
package kz.fenvivik.flatfy.ui.onboard;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OnBoardViewModel_HiltModules {
  private OnBoardViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.onboard.OnBoardViewModel")
    public abstract ViewModel binds(OnBoardViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.onboard.OnBoardViewModel";
    }
  }
}
