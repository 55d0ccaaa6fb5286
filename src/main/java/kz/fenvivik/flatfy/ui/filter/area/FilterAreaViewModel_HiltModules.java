/*
 * Wires FilterAreaViewModel into Dagger: BindsModule binds the instance into a ViewModel map under
 * its class-name string, and KeyModule contributes that string to a set.
 */
package kz.fenvivik.flatfy.ui.filter.area;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FilterAreaViewModel_HiltModules {

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @SuppressWarnings("rawtypes")
    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.filter.area.FilterAreaViewModel")
    public abstract ViewModel binds(FilterAreaViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.filter.area.FilterAreaViewModel";
    }
  }

  private FilterAreaViewModel_HiltModules() {
  }
}
