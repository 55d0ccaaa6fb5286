/*
 * Assembles the map of view model providers, keyed by class name, that ViewModelComponent exposes:
 * the included BindsModules for most screens, plus two hand-written @Binds for the apartment view
 * models. ViewModelFactory first checks a name against the @ViewModelKeys set and then uses the
 * same name as the key into this map. Any view model added here therefore also needs its name in
 * ViewModelKeysModule, either through an included KeyModule or a hand-written string. Since this
 * module is installed in the subcomponent, a binding here can take the SavedStateHandle that
 * ViewModelComponent.Factory.create binds.
 */
package kz.fenvivik.flatfy.di;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import kz.fenvivik.flatfy.ui.main.map.pullup.realty.MapRealtyViewModel_HiltModules;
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
import kz.fenvivik.flatfy.ui.main.profile.ProfileViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.profile.edit.EditProfileViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.profile.delete.DeleteProfileViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.profile.realties.ProfileRealtiesViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.profile.realties.drafts.ProfileRealtyDraftsViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.profile.realties.published.ProfileRealtyPublishedViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.auth.AuthViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.auth.confirm.AuthConfirmViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.geo.country.CountryViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.geo.language.LanguageViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.debug.DebugViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.feedback.landing.FeedbackLandingViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.feedback.form.FeedbackFormViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.feedback.success.FeedbackSuccessViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.settings.notifications.NotificationsRequestViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.favorites.FavoritesViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.favorites.auth.FavoriteAuthPromtViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.map.MapViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.map.pullup.geo.MapGeoViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.map.pullup.building.MapBuildingViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.primary.MapBuildingPrimaryViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.realties.MapBuildingRealtiesViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.rent.MapBuildingRentViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.map.pullup.osm.MapOsmViewModel_HiltModules;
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
import kz.fenvivik.flatfy.ui.map.MapObjectViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.phones.PhonesViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.filter.FilterViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.filter.area.FilterAreaViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.filter.developer.FilterDevelopersViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.filter.geo.FilterGeoObjectsViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.filter.options.FilterExternalViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.filter.price.FilterPriceViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.search.SearchViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.debug.screens.DebugScreensViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.debug.useractivity.DebugUserViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.feedback.call.FeedbackCallViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.feedback.call.form.FeedbackCallFormViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.onboard.OnBoardViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.onboard.city.CityOnBoardSheetViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.onboard.content.background.listing.ListingOnBoardBgViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.onboard.content.background.map.MapOnBoardBgViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.onboard.content.steps.favorites.FavoritesOnBoardViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.onboard.content.steps.language.LanguageOnBoardViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.onboard.content.steps.location.LocationOnBoardViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.onboard.content.steps.notifications.NotificationsOnBoardViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.onboard.content.steps.projects.ProjectsOnBoardViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.onboard.country.CountryOnBoardViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.update.required.UpdateRequiredViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.update.suggested.UpdateSuggestedViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.update.whatsnew.WhatsNewViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.location.LocationDeniedViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.error.ErrorViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.geo.city.CityViewModel_HiltModules;

import kz.fenvivik.flatfy.ui.realty.RealtyFormViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.realty.preview.details.RealtyPreviewDetailsViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.realty.search.RealtyFormSearchViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.tba.realty.RealtyFormTbaViewModel_HiltModules;
/**
 * The committed BindsModules of the view models that are built.
 */
@Module(includes = {
    MapRealtyViewModel_HiltModules.BindsModule.class,
    MainViewModel_HiltModules.BindsModule.class,
    ListingViewModel_HiltModules.BindsModule.class,
    BuildingsListingViewModel_HiltModules.BindsModule.class,
    ApartmentsListingViewModel_HiltModules.BindsModule.class,
    RentListingViewModel_HiltModules.BindsModule.class,
    ProfileViewModel_HiltModules.BindsModule.class,
    EditProfileViewModel_HiltModules.BindsModule.class,
    DeleteProfileViewModel_HiltModules.BindsModule.class,
    ProfileRealtiesViewModel_HiltModules.BindsModule.class,
    ProfileRealtyDraftsViewModel_HiltModules.BindsModule.class,
    ProfileRealtyPublishedViewModel_HiltModules.BindsModule.class,
    AuthViewModel_HiltModules.BindsModule.class,
    AuthConfirmViewModel_HiltModules.BindsModule.class,
    CountryViewModel_HiltModules.BindsModule.class,
    LanguageViewModel_HiltModules.BindsModule.class,
    DebugViewModel_HiltModules.BindsModule.class,
    FeedbackLandingViewModel_HiltModules.BindsModule.class,
    FeedbackFormViewModel_HiltModules.BindsModule.class,
    FeedbackSuccessViewModel_HiltModules.BindsModule.class,
    NotificationsRequestViewModel_HiltModules.BindsModule.class,
    FavoritesViewModel_HiltModules.BindsModule.class,
    FavoriteAuthPromtViewModel_HiltModules.BindsModule.class,
    MapViewModel_HiltModules.BindsModule.class,
    MapGeoViewModel_HiltModules.BindsModule.class,
    MapBuildingViewModel_HiltModules.BindsModule.class,
    MapBuildingPrimaryViewModel_HiltModules.BindsModule.class,
    MapBuildingRealtiesViewModel_HiltModules.BindsModule.class,
    MapBuildingRentViewModel_HiltModules.BindsModule.class,
    MapOsmViewModel_HiltModules.BindsModule.class,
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
    GalleryViewModel_HiltModules.BindsModule.class,
    GalleryFullscreenViewModel_HiltModules.BindsModule.class,
    DescriptionViewModel_HiltModules.BindsModule.class,
    DeveloperViewModel_HiltModules.BindsModule.class,
    PhonesViewModel_HiltModules.BindsModule.class,
    MapObjectViewModel_HiltModules.BindsModule.class,
    FilterViewModel_HiltModules.BindsModule.class,
    FilterAreaViewModel_HiltModules.BindsModule.class,
    FilterDevelopersViewModel_HiltModules.BindsModule.class,
    FilterGeoObjectsViewModel_HiltModules.BindsModule.class,
    FilterExternalViewModel_HiltModules.BindsModule.class,
    FilterPriceViewModel_HiltModules.BindsModule.class,
    SearchViewModel_HiltModules.BindsModule.class,
    DebugScreensViewModel_HiltModules.BindsModule.class,
    DebugUserViewModel_HiltModules.BindsModule.class,
    FeedbackCallViewModel_HiltModules.BindsModule.class,
    FeedbackCallFormViewModel_HiltModules.BindsModule.class,
    OnBoardViewModel_HiltModules.BindsModule.class,
    CityOnBoardSheetViewModel_HiltModules.BindsModule.class,
    ListingOnBoardBgViewModel_HiltModules.BindsModule.class,
    MapOnBoardBgViewModel_HiltModules.BindsModule.class,
    FavoritesOnBoardViewModel_HiltModules.BindsModule.class,
    LanguageOnBoardViewModel_HiltModules.BindsModule.class,
    LocationOnBoardViewModel_HiltModules.BindsModule.class,
    NotificationsOnBoardViewModel_HiltModules.BindsModule.class,
    ProjectsOnBoardViewModel_HiltModules.BindsModule.class,
    CountryOnBoardViewModel_HiltModules.BindsModule.class,
    UpdateRequiredViewModel_HiltModules.BindsModule.class,
    UpdateSuggestedViewModel_HiltModules.BindsModule.class,
    WhatsNewViewModel_HiltModules.BindsModule.class,
    LocationDeniedViewModel_HiltModules.BindsModule.class,
    ErrorViewModel_HiltModules.BindsModule.class,
    CityViewModel_HiltModules.BindsModule.class,
    RealtyFormViewModel_HiltModules.BindsModule.class,
    RealtyPreviewDetailsViewModel_HiltModules.BindsModule.class,
    RealtyFormSearchViewModel_HiltModules.BindsModule.class,
    RealtyFormTbaViewModel_HiltModules.BindsModule.class,
})
public abstract class ViewModelBindsModule {
  // The module holds only abstract @Binds methods, so Dagger never needs an instance of it, and
  // the private constructor keeps anyone else from making one.
  private ViewModelBindsModule() {
  }

  /** The apartment screens' view models have no committed HiltModules. */
  @Binds
  @IntoMap
  @StringKey("kz.fenvivik.flatfy.ui.apartment.primary.ApartmentPrimaryViewModel")
  abstract ViewModel apartmentPrimaryViewModel(ApartmentPrimaryViewModel vm);

  // Like the binding above, the key is a plain string the compiler does not check against the
  // class: it must equal ApartmentSecondaryViewModel.class.getName(). Trace: the factory is asked
  // for ApartmentSecondaryViewModel.class, finds this exact name in the key set, gets this entry's
  // provider from a fresh ViewModelComponent, and casts the result. Because the binding is
  // unscoped, each new subcomponent yields a new instance. A second contribution under the same
  // key would be a Dagger compile error, and a package move must change this string and the one in
  // ViewModelKeysModule together.
  @Binds
  @IntoMap
  @StringKey("kz.fenvivik.flatfy.ui.apartment.secondary.ApartmentSecondaryViewModel")
  abstract ViewModel apartmentSecondaryViewModel(ApartmentSecondaryViewModel vm);
}
