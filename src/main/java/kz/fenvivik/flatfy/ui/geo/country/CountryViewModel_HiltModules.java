/*
 * Registers CountryViewModel with Dagger. BindsModule places it in the ViewModel map under its
 * fully qualified class name, and KeyModule adds the identical name to a set of string keys.
 */
package kz.fenvivik.flatfy.ui.geo.country;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CountryViewModel_HiltModules {
  private CountryViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.geo.country.CountryViewModel")
    public abstract ViewModel binds(CountryViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.geo.country.CountryViewModel";
    }
  }
}
