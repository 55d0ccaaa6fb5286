/*
 * Registers FavoriteAuthPromtViewModel with Dagger. BindsModule stores the injected view model in
 * a ViewModel map keyed by its fully qualified class name, and KeyModule adds that exact name to a
 * string set.
 */
package kz.fenvivik.flatfy.ui.main.favorites.auth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FavoriteAuthPromtViewModel_HiltModules {
  private FavoriteAuthPromtViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key spells the class name as written, including "Promt", and must match KeyModule's
     * string character for character.
     */
    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.main.favorites.auth.FavoriteAuthPromtViewModel")
    public abstract ViewModel binds(FavoriteAuthPromtViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.main.favorites.auth.FavoriteAuthPromtViewModel";
    }
  }
}
