/*
 * Registers BuildingRealtiesRentViewModel with Dagger: BindsModule binds it into a ViewModel map
 * keyed by its fully qualified class name, and KeyModule contributes that same name to a set of
 * strings.
 */
package kz.fenvivik.flatfy.ui.building.realties.rent;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BuildingRealtiesRentViewModel_HiltModules {
  private BuildingRealtiesRentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Key literal matches KeyModule.provide exactly; moving the class means updating both strings.
     */
    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.building.realties.rent.BuildingRealtiesRentViewModel")
    public abstract ViewModel binds(BuildingRealtiesRentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.building.realties.rent.BuildingRealtiesRentViewModel";
    }
  }
}
