/*
 * Adds MapObjectViewModel to Dagger multibindings under one class-name string. The string is both
 * a map key for the ViewModel binding and an element of a string set.
 */
package kz.fenvivik.flatfy.ui.map;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MapObjectViewModel_HiltModules {
  private MapObjectViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.map.MapObjectViewModel")
    public abstract ViewModel binds(MapObjectViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Static, so no KeyModule instance is needed; the private constructor prevents one anyway.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.map.MapObjectViewModel";
    }
  }
}
