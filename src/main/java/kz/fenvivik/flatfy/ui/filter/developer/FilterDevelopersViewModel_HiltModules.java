/*
 * Registers FilterDevelopersViewModel for injection: the abstract BindsModule maps it as a
 * ViewModel under its class-name key, while KeyModule puts that key into a string set.
 */
package kz.fenvivik.flatfy.ui.filter.developer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FilterDevelopersViewModel_HiltModules {

  @Module
  public abstract static class BindsModule {
    /**
     * The constructor is private because Dagger reads the abstract binds method and never needs an
     * instance of this module.
     */
    private BindsModule() {
    }

    @SuppressWarnings("rawtypes")
    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.filter.developer.FilterDevelopersViewModel")
    public abstract ViewModel binds(FilterDevelopersViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.filter.developer.FilterDevelopersViewModel";
    }
  }

  private FilterDevelopersViewModel_HiltModules() {
  }
}
