/*
 * Registers SearchViewModel with Dagger. BindsModule puts the instance into the ViewModel map
 * under its fully qualified class name, and KeyModule contributes that same name to a string set.
 */
package kz.fenvivik.flatfy.ui.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SearchViewModel_HiltModules {
  private SearchViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.search.SearchViewModel")
    public abstract ViewModel binds(SearchViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This keeps the same text as the @StringKey above. Changing one without the other splits
      // the key set from the map.
      return "kz.fenvivik.flatfy.ui.search.SearchViewModel";
    }
  }
}
