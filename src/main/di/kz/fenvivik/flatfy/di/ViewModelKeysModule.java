package kz.fenvivik.flatfy.di;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;
import java.util.Set;
import kz.fenvivik.flatfy.ui.description.DescriptionViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.gallery.fullscreen.GalleryFullscreenViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.listing.apartments.ApartmentsListingViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.listing.buildings.BuildingsListingViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.listing.rent.RentListingViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.map.MapObjectViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.phones.PhonesViewModel_HiltModules;

/**
 * Collects the keys the committed KeyModules provide as plain strings into one qualified set,
 * with the keys of the view models whose KeyModule has no committed factory.
 */
@Module(includes = {
    BuildingsListingViewModel_HiltModules.KeyModule.class,
    ApartmentsListingViewModel_HiltModules.KeyModule.class,
    RentListingViewModel_HiltModules.KeyModule.class,
    GalleryFullscreenViewModel_HiltModules.KeyModule.class,
    DescriptionViewModel_HiltModules.KeyModule.class,
    PhonesViewModel_HiltModules.KeyModule.class,
    MapObjectViewModel_HiltModules.KeyModule.class,
})
public abstract class ViewModelKeysModule {
  private ViewModelKeysModule() {
  }

  @Provides
  @ViewModelKeys
  static Set<String> keys(Set<String> keys) {
    return keys;
  }

  @Provides
  @IntoSet
  static String mainViewModel() {
    return "kz.fenvivik.flatfy.ui.main.MainViewModel";
  }

  @Provides
  @IntoSet
  static String listingViewModel() {
    return "kz.fenvivik.flatfy.ui.main.listing.ListingViewModel";
  }

  @Provides
  @IntoSet
  static String apartmentPrimaryViewModel() {
    return "kz.fenvivik.flatfy.ui.apartment.primary.ApartmentPrimaryViewModel";
  }

  @Provides
  @IntoSet
  static String apartmentSecondaryViewModel() {
    return "kz.fenvivik.flatfy.ui.apartment.secondary.ApartmentSecondaryViewModel";
  }

  @Provides
  @IntoSet
  static String galleryViewModel() {
    return "kz.fenvivik.flatfy.ui.gallery.GalleryViewModel";
  }

  @Provides
  @IntoSet
  static String developerViewModel() {
    return "kz.fenvivik.flatfy.ui.developer.DeveloperViewModel";
  }
}
