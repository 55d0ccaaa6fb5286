/*
 * Registers ListingViewModel for Hilt's view model lookup. KeyModule adds its fully qualified name
 * to a string set, and BindsModule maps that same name to the instance as a ViewModel. Both
 * strings must stay identical.
 */
package kz.fenvivik.flatfy.ui.main.listing;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ListingViewModel_HiltModules {
  private ListingViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.main.listing.ListingViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.main.listing.ListingViewModel")
    public abstract ViewModel binds(ListingViewModel vm);
  }
}
