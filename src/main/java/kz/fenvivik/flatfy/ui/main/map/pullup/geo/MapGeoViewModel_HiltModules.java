/*
 * Registers MapGeoViewModel with Hilt. KeyModule contributes its fully qualified name into a
 * Set<String>, and BindsModule binds the view model as ViewModel into a map under that same name.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.geo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MapGeoViewModel_HiltModules {
  private MapGeoViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.main.map.pullup.geo.MapGeoViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key here and the set entry are the same literal. Changing one alone breaks the match
     * between them.
     */
    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.main.map.pullup.geo.MapGeoViewModel")
    public abstract ViewModel binds(MapGeoViewModel vm);
  }
}
