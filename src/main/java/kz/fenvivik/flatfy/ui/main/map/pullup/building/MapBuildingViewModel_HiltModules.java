/*
 * Registers MapBuildingViewModel with Dagger in two ways: BindsModule puts it into a map of
 * ViewModel bindings keyed by its fully qualified class name, and KeyModule adds that same name to
 * a set of strings.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MapBuildingViewModel_HiltModules {
  private MapBuildingViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.main.map.pullup.building.MapBuildingViewModel")
    public abstract ViewModel binds(MapBuildingViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey in BindsModule, so that the set entry names exactly
      // the map key.
      return "kz.fenvivik.flatfy.ui.main.map.pullup.building.MapBuildingViewModel";
    }
  }
}
