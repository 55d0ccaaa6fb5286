/*
 * Registers MapBuildingRealtiesViewModel with Dagger: BindsModule maps the fully qualified class
 * name to the view model as a ViewModel binding, and KeyModule puts the identical name into a
 * string set.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.realties;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MapBuildingRealtiesViewModel_HiltModules {
  private MapBuildingRealtiesViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.realties.MapBuildingRealtiesViewModel")
    public abstract ViewModel binds(MapBuildingRealtiesViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Keep this literal equal to the StringKey on binds; the set entry is only useful if it
      // names the same key as the map entry.
      return "kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.realties.MapBuildingRealtiesViewModel";
    }
  }
}
