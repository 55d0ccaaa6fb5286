/*
 * Registers RealtyPreviewDetailsViewModel with Dagger through two modules. BindsModule places the
 * instance into the ViewModel map under its fully qualified class name, while KeyModule adds that
 * same name as an entry in a string set.
 */
package kz.fenvivik.flatfy.ui.realty.preview.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RealtyPreviewDetailsViewModel_HiltModules {
  private RealtyPreviewDetailsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.realty.preview.details.RealtyPreviewDetailsViewModel")
    public abstract ViewModel binds(RealtyPreviewDetailsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The set entry and the map key in BindsModule have to be the same string. Renaming or
      // moving the class means changing both.
      return "kz.fenvivik.flatfy.ui.realty.preview.details.RealtyPreviewDetailsViewModel";
    }
  }
}
