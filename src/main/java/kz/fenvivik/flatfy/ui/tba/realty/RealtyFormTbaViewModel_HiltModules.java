/*
 * Registers RealtyFormTbaViewModel with Dagger. BindsModule maps the instance into the ViewModel
 * map keyed by its fully qualified class name, and KeyModule adds that same name to a string set.
 */
package kz.fenvivik.flatfy.ui.tba.realty;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RealtyFormTbaViewModel_HiltModules {
  private RealtyFormTbaViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.tba.realty.RealtyFormTbaViewModel")
    public abstract ViewModel binds(RealtyFormTbaViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the @StringKey above, since the set entry and the map key identify
      // one view model.
      return "kz.fenvivik.flatfy.ui.tba.realty.RealtyFormTbaViewModel";
    }
  }
}
