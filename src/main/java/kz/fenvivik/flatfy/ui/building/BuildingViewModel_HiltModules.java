/*
 * Registers BuildingViewModel with Hilt's ViewModel support. BindsModule places the view model in
 * a ViewModel map under its fully qualified class name, and KeyModule contributes the same name to
 * a set of strings.
 */
package kz.fenvivik.flatfy.ui.building;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BuildingViewModel_HiltModules {
  /**
   * Private, so the outer class only groups the two modules.
   */
  private BuildingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.building.BuildingViewModel")
    public abstract ViewModel binds(BuildingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the map key above, so the key set and the map point at the same
      // entry.
      return "kz.fenvivik.flatfy.ui.building.BuildingViewModel";
    }
  }
}
