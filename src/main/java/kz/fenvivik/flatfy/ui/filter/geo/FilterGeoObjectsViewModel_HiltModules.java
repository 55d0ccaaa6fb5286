/*
 * Adds FilterGeoObjectsViewModel to Dagger's ViewModel map keyed by its class name, and adds that
 * same name to a string set through KeyModule's @Provides method.
 */
package kz.fenvivik.flatfy.ui.filter.geo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FilterGeoObjectsViewModel_HiltModules {

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @SuppressWarnings("rawtypes")
    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.filter.geo.FilterGeoObjectsViewModel")
    public abstract ViewModel binds(FilterGeoObjectsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The method is static so Dagger can call it without creating KeyModule, whose constructor is
     * private.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.filter.geo.FilterGeoObjectsViewModel";
    }
  }

  private FilterGeoObjectsViewModel_HiltModules() {
  }
}
