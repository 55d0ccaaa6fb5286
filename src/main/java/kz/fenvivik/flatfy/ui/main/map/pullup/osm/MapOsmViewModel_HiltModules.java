/*
 * Adds MapOsmViewModel to Hilt's view model bindings. KeyModule puts the class name into a string
 * set, and BindsModule enters the instance into a ViewModel map keyed by that name.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.osm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MapOsmViewModel_HiltModules {
  private MapOsmViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.main.map.pullup.osm.MapOsmViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.main.map.pullup.osm.MapOsmViewModel")
    public abstract ViewModel binds(MapOsmViewModel vm);
  }
}
