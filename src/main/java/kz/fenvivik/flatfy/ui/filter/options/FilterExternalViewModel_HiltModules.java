/*
 * Makes FilterExternalViewModel available by key: BindsModule enters it in a map of ViewModel
 * under its class-name string, and KeyModule adds the string to a set.
 */
package kz.fenvivik.flatfy.ui.filter.options;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FilterExternalViewModel_HiltModules {

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds declares no body; Dagger supplies the FilterExternalViewModel itself as the map value,
     * typed as ViewModel.
     */
    @SuppressWarnings("rawtypes")
    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.filter.options.FilterExternalViewModel")
    public abstract ViewModel binds(FilterExternalViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.filter.options.FilterExternalViewModel";
    }
  }

  private FilterExternalViewModel_HiltModules() {
  }
}
