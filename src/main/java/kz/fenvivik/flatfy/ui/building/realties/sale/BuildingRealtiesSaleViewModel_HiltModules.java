/*
 * Registers BuildingRealtiesSaleViewModel with Dagger under its fully qualified class name.
 * BindsModule puts the ViewModel into a string-keyed map of ViewModel, and KeyModule adds the same
 * string to a set of strings.
 */
package kz.fenvivik.flatfy.ui.building.realties.sale;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BuildingRealtiesSaleViewModel_HiltModules {
  private BuildingRealtiesSaleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.building.realties.sale.BuildingRealtiesSaleViewModel")
    public abstract ViewModel binds(BuildingRealtiesSaleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey in BindsModule exactly, or the set entry and the map entry will
      // no longer pair up.
      return "kz.fenvivik.flatfy.ui.building.realties.sale.BuildingRealtiesSaleViewModel";
    }
  }
}
