package kz.fenvivik.flatfy.di;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;
import kz.fenvivik.flatfy.ui.apartment.primary.ApartmentPrimaryViewModel;
import kz.fenvivik.flatfy.ui.apartment.secondary.ApartmentSecondaryViewModel;
import kz.fenvivik.flatfy.ui.description.DescriptionViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.developer.DeveloperViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.gallery.GalleryViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.gallery.fullscreen.GalleryFullscreenViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.MainViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.listing.ListingViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.listing.apartments.ApartmentsListingViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.listing.buildings.BuildingsListingViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.listing.rent.RentListingViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.map.MapObjectViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.phones.PhonesViewModel_HiltModules;

/**
 * The committed BindsModules of the view models that are built.
 */
@Module(includes = {
    MainViewModel_HiltModules.BindsModule.class,
    ListingViewModel_HiltModules.BindsModule.class,
    BuildingsListingViewModel_HiltModules.BindsModule.class,
    ApartmentsListingViewModel_HiltModules.BindsModule.class,
    RentListingViewModel_HiltModules.BindsModule.class,
    GalleryViewModel_HiltModules.BindsModule.class,
    GalleryFullscreenViewModel_HiltModules.BindsModule.class,
    DescriptionViewModel_HiltModules.BindsModule.class,
    DeveloperViewModel_HiltModules.BindsModule.class,
    PhonesViewModel_HiltModules.BindsModule.class,
    MapObjectViewModel_HiltModules.BindsModule.class,
})
public abstract class ViewModelBindsModule {
  private ViewModelBindsModule() {
  }

  /** The apartment screens' view models have no committed HiltModules. */
  @Binds
  @IntoMap
  @StringKey("kz.fenvivik.flatfy.ui.apartment.primary.ApartmentPrimaryViewModel")
  abstract ViewModel apartmentPrimaryViewModel(ApartmentPrimaryViewModel vm);

  @Binds
  @IntoMap
  @StringKey("kz.fenvivik.flatfy.ui.apartment.secondary.ApartmentSecondaryViewModel")
  abstract ViewModel apartmentSecondaryViewModel(ApartmentSecondaryViewModel vm);
}
