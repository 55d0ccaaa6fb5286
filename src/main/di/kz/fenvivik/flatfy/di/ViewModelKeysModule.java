/*
 * Builds the set of view model class names that ViewModelFactory checks before it builds anything.
 * Names arrive in two ways: from the included KeyModules and from the static @IntoSet methods
 * here, all into one unqualified Set<String> that keys() re-provides under @ViewModelKeys. This
 * module sits in AppComponent, so the check runs without creating a ViewModelComponent. Each name
 * in the set should have a map entry under the same string in ViewModelBindsModule, since the
 * factory uses the name as the map key once it passes the check.
 */
package kz.fenvivik.flatfy.di;

import dagger.Module;
import kz.fenvivik.flatfy.ui.main.map.pullup.realty.MapRealtyViewModel_HiltModules;
import dagger.Provides;
import dagger.multibindings.IntoSet;
import java.util.Set;
import kz.fenvivik.flatfy.ui.description.DescriptionViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.gallery.fullscreen.GalleryFullscreenViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.listing.apartments.ApartmentsListingViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.listing.buildings.BuildingsListingViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.listing.rent.RentListingViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.profile.delete.DeleteProfileViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.profile.realties.ProfileRealtiesViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.profile.realties.drafts.ProfileRealtyDraftsViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.main.profile.realties.published.ProfileRealtyPublishedViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.auth.confirm.AuthConfirmViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.geo.country.CountryViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.debug.DebugViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.feedback.landing.FeedbackLandingViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.feedback.form.FeedbackFormViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.feedback.success.FeedbackSuccessViewModel_HiltModules;
import kz.fenvivik.flatfy.ui.settings.notifications.NotificationsRequestViewModel_HiltModules;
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
 * Collects the keys the committed KeyModules provide as plain strings into one qualified set,
 * with the keys of the view models whose KeyModule has no committed factory.
 */
@Module(includes = {
    MapRealtyViewModel_HiltModules.KeyModule.class,
    BuildingsListingViewModel_HiltModules.KeyModule.class,
    ApartmentsListingViewModel_HiltModules.KeyModule.class,
    RentListingViewModel_HiltModules.KeyModule.class,
    DeleteProfileViewModel_HiltModules.KeyModule.class,
    ProfileRealtiesViewModel_HiltModules.KeyModule.class,
    ProfileRealtyDraftsViewModel_HiltModules.KeyModule.class,
    ProfileRealtyPublishedViewModel_HiltModules.KeyModule.class,
    AuthConfirmViewModel_HiltModules.KeyModule.class,
    CountryViewModel_HiltModules.KeyModule.class,
    DebugViewModel_HiltModules.KeyModule.class,
    FeedbackLandingViewModel_HiltModules.KeyModule.class,
    FeedbackFormViewModel_HiltModules.KeyModule.class,
    FeedbackSuccessViewModel_HiltModules.KeyModule.class,
    NotificationsRequestViewModel_HiltModules.KeyModule.class,
    FavoriteAuthPromtViewModel_HiltModules.KeyModule.class,
    MapViewModel_HiltModules.KeyModule.class,
    MapGeoViewModel_HiltModules.KeyModule.class,
    MapBuildingViewModel_HiltModules.KeyModule.class,
    MapBuildingPrimaryViewModel_HiltModules.KeyModule.class,
    MapBuildingRealtiesViewModel_HiltModules.KeyModule.class,
    MapBuildingRentViewModel_HiltModules.KeyModule.class,
    MapOsmViewModel_HiltModules.KeyModule.class,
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
    GalleryFullscreenViewModel_HiltModules.KeyModule.class,
    DescriptionViewModel_HiltModules.KeyModule.class,
    PhonesViewModel_HiltModules.KeyModule.class,
    MapObjectViewModel_HiltModules.KeyModule.class,
    FilterViewModel_HiltModules.KeyModule.class,
    FilterAreaViewModel_HiltModules.KeyModule.class,
    FilterDevelopersViewModel_HiltModules.KeyModule.class,
    FilterGeoObjectsViewModel_HiltModules.KeyModule.class,
    FilterExternalViewModel_HiltModules.KeyModule.class,
    FilterPriceViewModel_HiltModules.KeyModule.class,
    DebugScreensViewModel_HiltModules.KeyModule.class,
    DebugUserViewModel_HiltModules.KeyModule.class,
    FeedbackCallViewModel_HiltModules.KeyModule.class,
    FeedbackCallFormViewModel_HiltModules.KeyModule.class,
    OnBoardViewModel_HiltModules.KeyModule.class,
    CityOnBoardSheetViewModel_HiltModules.KeyModule.class,
    ListingOnBoardBgViewModel_HiltModules.KeyModule.class,
    MapOnBoardBgViewModel_HiltModules.KeyModule.class,
    FavoritesOnBoardViewModel_HiltModules.KeyModule.class,
    LanguageOnBoardViewModel_HiltModules.KeyModule.class,
    LocationOnBoardViewModel_HiltModules.KeyModule.class,
    NotificationsOnBoardViewModel_HiltModules.KeyModule.class,
    ProjectsOnBoardViewModel_HiltModules.KeyModule.class,
    CountryOnBoardViewModel_HiltModules.KeyModule.class,
    UpdateRequiredViewModel_HiltModules.KeyModule.class,
    UpdateSuggestedViewModel_HiltModules.KeyModule.class,
    WhatsNewViewModel_HiltModules.KeyModule.class,
    LocationDeniedViewModel_HiltModules.KeyModule.class,
    ErrorViewModel_HiltModules.KeyModule.class,
    CityViewModel_HiltModules.KeyModule.class,
    RealtyFormViewModel_HiltModules.KeyModule.class,
    RealtyPreviewDetailsViewModel_HiltModules.KeyModule.class,
    RealtyFormSearchViewModel_HiltModules.KeyModule.class,
    RealtyFormTbaViewModel_HiltModules.KeyModule.class,
})
public abstract class ViewModelKeysModule {
  // Every method here is static, so Dagger calls them without an instance; the private constructor
  // keeps the class from being created.
  private ViewModelKeysModule() {
  }

  // Takes the unqualified set made from every @IntoSet String contribution in the graph and binds
  // it again under @ViewModelKeys, which AppComponent.viewModelKeys() exposes. The binding is
  // unscoped, so Dagger assembles the set on each request, meaning each time
  // ViewModelFactory.create runs.
  @Provides
  @ViewModelKeys
  static Set<String> keys(Set<String> keys) {
    return keys;
  }

  // MainViewModel's BindsModule is included in ViewModelBindsModule, but its KeyModule is not
  // included above. Without this string, the factory would reject MainViewModel with its
  // IllegalStateException before ever reaching the map.
  @Provides
  @IntoSet
  static String mainViewModel() {
    // The text must equal Class.getName() exactly, because the factory turns MainViewModel.class
    // into this same string and calls contains on the set. A typo or a moved package compiles fine
    // and fails only at run time.
    return "kz.fenvivik.flatfy.ui.main.MainViewModel";
  }

  // Same case as MainViewModel: ListingViewModel's BindsModule is included, but its KeyModule is
  // not. The three listing tabs get their names from their KeyModules above.
  @Provides
  @IntoSet
  static String listingViewModel() {
    return "kz.fenvivik.flatfy.ui.main.listing.ListingViewModel";
  }

  // Covers ProfileViewModel itself. The nested profile screens (delete, realties and its two tabs)
  // already get their names from the KeyModules above.
  @Provides
  @IntoSet
  static String profileViewModel() {
    return "kz.fenvivik.flatfy.ui.main.profile.ProfileViewModel";
  }

  // No HiltModules exist for this view model, so its map entry is the hand-written @Binds in
  // ViewModelBindsModule under this same string, and the two strings must change together.
  @Provides
  @IntoSet
  static String apartmentPrimaryViewModel() {
    return "kz.fenvivik.flatfy.ui.apartment.primary.ApartmentPrimaryViewModel";
  }

  // EditProfileViewModel has its BindsModule included but no KeyModule above, unlike its sibling
  // DeleteProfileViewModel.
  @Provides
  @IntoSet
  static String editProfileViewModel() {
    return "kz.fenvivik.flatfy.ui.main.profile.edit.EditProfileViewModel";
  }

  // Counterpart of the apartmentSecondaryViewModel @Binds in ViewModelBindsModule. A name here
  // that lacks a map entry would pass the factory's check, but the map lookup would then return
  // null.
  @Provides
  @IntoSet
  static String apartmentSecondaryViewModel() {
    return "kz.fenvivik.flatfy.ui.apartment.secondary.ApartmentSecondaryViewModel";
  }

  // Only AuthConfirmViewModel gets its name from a KeyModule; AuthViewModel, whose BindsModule is
  // included, needs this string.
  @Provides
  @IntoSet
  static String authViewModel() {
    return "kz.fenvivik.flatfy.ui.auth.AuthViewModel";
  }

  // GalleryFullscreenViewModel's KeyModule is included above, but GalleryViewModel's is not,
  // although both BindsModules are included.
  @Provides
  @IntoSet
  static String galleryViewModel() {
    return "kz.fenvivik.flatfy.ui.gallery.GalleryViewModel";
  }

  // Covers LanguageViewModel in ui.geo.language. LanguageOnBoardViewModel is a different class and
  // gets its name from its own KeyModule.
  @Provides
  @IntoSet
  static String languageViewModel() {
    return "kz.fenvivik.flatfy.ui.geo.language.LanguageViewModel";
  }

  // FavoriteAuthPromtViewModel and FavoritesOnBoardViewModel come through KeyModules above;
  // FavoritesViewModel, with an included BindsModule, does not.
  @Provides
  @IntoSet
  static String favoritesViewModel() {
    return "kz.fenvivik.flatfy.ui.main.favorites.FavoritesViewModel";
  }

  // AskDeveloperViewModel and FilterDevelopersViewModel get their names from KeyModules;
  // DeveloperViewModel's BindsModule is included but its KeyModule is not.
  @Provides
  @IntoSet
  static String developerViewModel() {
    return "kz.fenvivik.flatfy.ui.developer.DeveloperViewModel";
  }

  // Covers SearchViewModel, not RealtyFormSearchViewModel, whose KeyModule is included above. Any
  // new view model without an included KeyModule needs a method like the ones here.
  @Provides
  @IntoSet
  static String searchViewModel() {
    return "kz.fenvivik.flatfy.ui.search.SearchViewModel";
  }
}
