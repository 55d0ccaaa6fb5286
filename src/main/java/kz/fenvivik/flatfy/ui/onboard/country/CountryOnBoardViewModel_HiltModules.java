/*
 * Registers CountryOnBoardViewModel with Hilt via two Dagger modules: BindsModule puts it in a
 * multibound ViewModel map under a string key, and KeyModule adds that key to a multibound string
 * set.
 */
package kz.fenvivik.flatfy.ui.onboard.country;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CountryOnBoardViewModel_HiltModules {
  private CountryOnBoardViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.onboard.country.CountryOnBoardViewModel")
    public abstract ViewModel binds(CountryOnBoardViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Identical to the @StringKey on binds so both entries share one key.
      return "kz.fenvivik.flatfy.ui.onboard.country.CountryOnBoardViewModel";
    }
  }
}
