/*
 * Registers FilterViewModel with Dagger multibindings: BindsModule puts it in a string-keyed map
 * of ViewModel, and KeyModule adds the same string to a set of keys.
 */
package kz.fenvivik.flatfy.ui.filter;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FilterViewModel_HiltModules {

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the same literal that KeyModule.provide returns, so the map entry and the set
     * entry name one class.
     */
    @SuppressWarnings("rawtypes")
    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.filter.FilterViewModel")
    public abstract ViewModel binds(FilterViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.filter.FilterViewModel";
    }
  }

  private FilterViewModel_HiltModules() {
  }
}
