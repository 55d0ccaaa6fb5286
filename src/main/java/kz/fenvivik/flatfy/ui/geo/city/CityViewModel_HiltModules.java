/*
 * Registers CityViewModel with Dagger. BindsModule maps the class name to the injected view model
 * in a ViewModel multibinding map, and KeyModule contributes the same name to a string set.
 */
package kz.fenvivik.flatfy.ui.geo.city;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CityViewModel_HiltModules {
  private CityViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.geo.city.CityViewModel")
    public abstract ViewModel binds(CityViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns exactly the string that BindsModule uses as its map key, so the set entry and the
     * map entry refer to the same view model.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.geo.city.CityViewModel";
    }
  }
}
