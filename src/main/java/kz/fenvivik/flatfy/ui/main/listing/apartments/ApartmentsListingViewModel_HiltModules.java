/*
 * Registers ApartmentsListingViewModel in two parts. KeyModule puts the class name into Hilt's set
 * of view model keys, and BindsModule binds the instance under that key in a map of ViewModel.
 */
package kz.fenvivik.flatfy.ui.main.listing.apartments;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ApartmentsListingViewModel_HiltModules {
  private ApartmentsListingViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.main.listing.apartments.ApartmentsListingViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.main.listing.apartments.ApartmentsListingViewModel")
    public abstract ViewModel binds(ApartmentsListingViewModel vm);
  }
}
