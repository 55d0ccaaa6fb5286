package kz.fenvivik.flatfy.di;

import dagger.Module;
import kz.fenvivik.flatfy.ui.main.MainViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.listing.ListingViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.listing.apartments.ApartmentsListingViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.listing.buildings.BuildingsListingViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.listing.rent.RentListingViewModel_HiltModules;

/**
 * The committed BindsModules of the view models that are built.
 */
@Module(includes = {
    MainViewModel_HiltModules.BindsModule.class,
    ListingViewModel_HiltModules.BindsModule.class,
    BuildingsListingViewModel_HiltModules.BindsModule.class,
    ApartmentsListingViewModel_HiltModules.BindsModule.class,
    RentListingViewModel_HiltModules.BindsModule.class,
})
public abstract class ViewModelBindsModule {
  private ViewModelBindsModule() {
  }
}
