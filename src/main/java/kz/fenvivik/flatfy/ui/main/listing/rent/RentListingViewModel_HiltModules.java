/*
 * Registers RentListingViewModel with Hilt. KeyModule adds the class's fully qualified name to a
 * string set, and BindsModule binds the instance into a ViewModel map under that same name.
 */
package kz.fenvivik.flatfy.ui.main.listing.rent;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RentListingViewModel_HiltModules {
  private RentListingViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This value is the lookup key, and it must match both the class's real name and the
      // StringKey in BindsModule.
      return "kz.fenvivik.flatfy.ui.main.listing.rent.RentListingViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.main.listing.rent.RentListingViewModel")
    public abstract ViewModel binds(RentListingViewModel vm);
  }
}
