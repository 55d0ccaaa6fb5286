/*
 * Registers MapViewModel for Hilt's view model lookup. KeyModule contributes the class's fully
 * qualified name to a string set, and BindsModule maps that identical name to the instance as a
 * ViewModel.
 */
package kz.fenvivik.flatfy.ui.main.map;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MapViewModel_HiltModules {
  private MapViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.main.map.MapViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.main.map.MapViewModel")
    public abstract ViewModel binds(MapViewModel vm);
  }
}
