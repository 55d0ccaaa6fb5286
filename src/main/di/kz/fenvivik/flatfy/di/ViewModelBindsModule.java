package kz.fenvivik.flatfy.di;

import dagger.Module;
import kz.fenvivik.flatfy.ui.main.MainViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.listing.ListingViewModel_HiltModules;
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
 * The committed BindsModules of the view models that are built.
 */
@Module(includes = {
    MainViewModel_HiltModules.BindsModule.class,
    ListingViewModel_HiltModules.BindsModule.class,
    BuildingsListingViewModel_HiltModules.BindsModule.class,
    ApartmentsListingViewModel_HiltModules.BindsModule.class,
    RentListingViewModel_HiltModules.BindsModule.class,
    BuildingViewModel_HiltModules.BindsModule.class,
    BuildingApartmentsViewModel_HiltModules.BindsModule.class,
    BuildingApartmentsPageViewModel_HiltModules.BindsModule.class,
    BuildingRealtiesRentViewModel_HiltModules.BindsModule.class,
    BuildingRealtiesSaleViewModel_HiltModules.BindsModule.class,
    AskLayoutViewModel_HiltModules.BindsModule.class,
    AskSuccessViewModel_HiltModules.BindsModule.class,
    AskBuildingViewModel_HiltModules.BindsModule.class,
    AskDeveloperViewModel_HiltModules.BindsModule.class,
    AirFlightViewModel_HiltModules.BindsModule.class,
    BuildingAttrsViewModel_HiltModules.BindsModule.class,
    ConstructionViewModel_HiltModules.BindsModule.class,
})
public abstract class ViewModelBindsModule {
  private ViewModelBindsModule() {
  }
}
