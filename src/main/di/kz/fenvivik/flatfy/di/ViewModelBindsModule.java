package kz.fenvivik.flatfy.di;

import dagger.Module;
import kz.fenvivik.flatfy.ui.main.MainViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.listing.ListingViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.listing.apartments.ApartmentsListingViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.listing.buildings.BuildingsListingViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.listing.rent.RentListingViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.map.MapViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.map.pullup.geo.MapGeoViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.map.pullup.building.MapBuildingViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.primary.MapBuildingPrimaryViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.realties.MapBuildingRealtiesViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.rent.MapBuildingRentViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.map.pullup.osm.MapOsmViewModel_HiltModules;

/**
 * The committed BindsModules of the view models that are built.
 */
@Module(includes = {
    MainViewModel_HiltModules.BindsModule.class,
    ListingViewModel_HiltModules.BindsModule.class,
    BuildingsListingViewModel_HiltModules.BindsModule.class,
    ApartmentsListingViewModel_HiltModules.BindsModule.class,
    RentListingViewModel_HiltModules.BindsModule.class,
    MapViewModel_HiltModules.BindsModule.class,
    MapGeoViewModel_HiltModules.BindsModule.class,
    MapBuildingViewModel_HiltModules.BindsModule.class,
    MapBuildingPrimaryViewModel_HiltModules.BindsModule.class,
    MapBuildingRealtiesViewModel_HiltModules.BindsModule.class,
    MapBuildingRentViewModel_HiltModules.BindsModule.class,
    MapOsmViewModel_HiltModules.BindsModule.class,
})
public abstract class ViewModelBindsModule {
  private ViewModelBindsModule() {
  }
}
