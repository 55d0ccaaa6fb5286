/*
 * Registers MapBuildingRentViewModel with Hilt through two Dagger modules. KeyModule adds the
 * class name to a string set, and BindsModule puts the view model into a string-keyed ViewModel
 * map.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.rent;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MapBuildingRentViewModel_HiltModules {
  private MapBuildingRentViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.rent.MapBuildingRentViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.rent.MapBuildingRentViewModel")
    public abstract ViewModel binds(MapBuildingRentViewModel vm);
  }
}
