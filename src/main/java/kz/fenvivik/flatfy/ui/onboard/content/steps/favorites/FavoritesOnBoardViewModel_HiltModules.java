/*
 * Registers FavoritesOnBoardViewModel with Hilt via two Dagger modules: BindsModule puts it into a
 * multibound ViewModel map under a string key, and KeyModule adds the same key to a multibound
 * string set.
 */
package kz.fenvivik.flatfy.ui.onboard.content.steps.favorites;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FavoritesOnBoardViewModel_HiltModules {
  private FavoritesOnBoardViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.onboard.content.steps.favorites.FavoritesOnBoardViewModel")
    public abstract ViewModel binds(FavoritesOnBoardViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the @StringKey on binds so the map entry and the set entry name one key.
      return "kz.fenvivik.flatfy.ui.onboard.content.steps.favorites.FavoritesOnBoardViewModel";
    }
  }
}
