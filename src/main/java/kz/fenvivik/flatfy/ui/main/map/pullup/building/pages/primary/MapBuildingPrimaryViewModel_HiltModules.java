/*
 * Registers MapBuildingPrimaryViewModel with Dagger: BindsModule adds it to the map of ViewModel
 * bindings under its fully qualified class name, and KeyModule contributes that same name to a set
 * of strings.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.primary;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MapBuildingPrimaryViewModel_HiltModules {
  private MapBuildingPrimaryViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.primary.MapBuildingPrimaryViewModel")
    public abstract ViewModel binds(MapBuildingPrimaryViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Has to match the StringKey on BindsModule.binds exactly; otherwise the set entry and the
      // map key would name different things.
      return "kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.primary.MapBuildingPrimaryViewModel";
    }
  }
}
