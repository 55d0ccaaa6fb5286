/*
 * Registers RealtyFormSearchViewModel with Dagger. BindsModule adds the instance to the ViewModel
 * map keyed by its fully qualified class name, and KeyModule adds that identical name to a string
 * set.
 */
package kz.fenvivik.flatfy.ui.realty.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RealtyFormSearchViewModel_HiltModules {
  private RealtyFormSearchViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.realty.search.RealtyFormSearchViewModel")
    public abstract ViewModel binds(RealtyFormSearchViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must equal the @StringKey in BindsModule exactly, because both entries refer to the
      // same view model.
      return "kz.fenvivik.flatfy.ui.realty.search.RealtyFormSearchViewModel";
    }
  }
}
