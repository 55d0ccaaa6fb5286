package kz.fenvivik.flatfy.di;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;
import java.util.Set;
import kz.fenvivik.flatfy.ui.main.listing.apartments.ApartmentsListingViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.listing.buildings.BuildingsListingViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.listing.rent.RentListingViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.building.BuildingViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.building.apartments.BuildingApartmentsViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.building.apartments.page.BuildingApartmentsPageViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.building.realties.rent.BuildingRealtiesRentViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.building.realties.sale.BuildingRealtiesSaleViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.ask.layout.AskLayoutViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.ask.AskSuccessViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.ask.building.AskBuildingViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.ask.developer.AskDeveloperViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.building.airflight.AirFlightViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.building.attrs.BuildingAttrsViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.building.construction.ConstructionViewModel_HiltModules;

/**
 * Collects the keys the committed KeyModules provide as plain strings into one qualified set,
 * with the keys of the view models whose KeyModule has no committed factory.
 */
@Module(includes = {
    BuildingsListingViewModel_HiltModules.KeyModule.class,
    ApartmentsListingViewModel_HiltModules.KeyModule.class,
    RentListingViewModel_HiltModules.KeyModule.class,
    BuildingViewModel_HiltModules.KeyModule.class,
    BuildingApartmentsViewModel_HiltModules.KeyModule.class,
    BuildingApartmentsPageViewModel_HiltModules.KeyModule.class,
    BuildingRealtiesRentViewModel_HiltModules.KeyModule.class,
    BuildingRealtiesSaleViewModel_HiltModules.KeyModule.class,
    AskLayoutViewModel_HiltModules.KeyModule.class,
    AskSuccessViewModel_HiltModules.KeyModule.class,
    AskBuildingViewModel_HiltModules.KeyModule.class,
    AskDeveloperViewModel_HiltModules.KeyModule.class,
    AirFlightViewModel_HiltModules.KeyModule.class,
    BuildingAttrsViewModel_HiltModules.KeyModule.class,
    ConstructionViewModel_HiltModules.KeyModule.class,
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
}
