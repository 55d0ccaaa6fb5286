/*
 * Binds FilterPriceViewModel into Dagger's string-keyed ViewModel map and contributes its
 * class-name key to a string set; the two literals are written out separately.
 */
package kz.fenvivik.flatfy.ui.filter.price;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FilterPriceViewModel_HiltModules {

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key holds the same text that KeyModule.provide returns, and changing one without the
     * other leaves them naming different keys.
     */
    @SuppressWarnings("rawtypes")
    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.filter.price.FilterPriceViewModel")
    public abstract ViewModel binds(FilterPriceViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.filter.price.FilterPriceViewModel";
    }
  }

  private FilterPriceViewModel_HiltModules() {
  }
}
