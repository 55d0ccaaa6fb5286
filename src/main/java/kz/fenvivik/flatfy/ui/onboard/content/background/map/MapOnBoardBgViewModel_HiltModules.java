/*
 * Registers MapOnBoardBgViewModel with Dagger through two modules that share one class-name
 * string. BindsModule keys the ViewModel map with it, and KeyModule adds it to a string set.
 */
package kz.fenvivik.flatfy.ui.onboard.content.background.map;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Only a holder for the two nested modules; the private constructor stops instantiation.
 */
public final class MapOnBoardBgViewModel_HiltModules {
  private MapOnBoardBgViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.onboard.content.background.map.MapOnBoardBgViewModel")
    public abstract ViewModel binds(MapOnBoardBgViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.onboard.content.background.map.MapOnBoardBgViewModel";
    }
  }
}
