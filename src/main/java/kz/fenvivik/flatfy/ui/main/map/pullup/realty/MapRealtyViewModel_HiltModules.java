/*
 * Registers MapRealtyViewModel with Hilt by pairing a set entry holding its fully qualified class
 * name, from KeyModule, with a string-keyed ViewModel map entry, from BindsModule.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.realty;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MapRealtyViewModel_HiltModules {
  private MapRealtyViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.main.map.pullup.realty.MapRealtyViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Renaming or moving MapRealtyViewModel requires updating this key and the KeyModule literal
     * together.
     */
    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.main.map.pullup.realty.MapRealtyViewModel")
    public abstract ViewModel binds(MapRealtyViewModel vm);
  }
}
