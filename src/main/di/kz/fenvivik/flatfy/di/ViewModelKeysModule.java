package kz.fenvivik.flatfy.di;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;
import java.util.Set;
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

/**
 * Collects the keys the committed KeyModules provide as plain strings into one qualified set,
 * with the keys of the view models whose KeyModule has no committed factory.
 */
@Module(includes = {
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
  static String profileViewModel() {
    return "kz.fenvivik.flatfy.ui.main.profile.ProfileViewModel";
  }

  @Provides
  @IntoSet
  static String editProfileViewModel() {
    return "kz.fenvivik.flatfy.ui.main.profile.edit.EditProfileViewModel";
  }

  @Provides
  @IntoSet
  static String authViewModel() {
    return "kz.fenvivik.flatfy.ui.auth.AuthViewModel";
  }

  @Provides
  @IntoSet
  static String languageViewModel() {
    return "kz.fenvivik.flatfy.ui.geo.language.LanguageViewModel";
  }

  @Provides
  @IntoSet
  static String favoritesViewModel() {
    return "kz.fenvivik.flatfy.ui.main.favorites.FavoritesViewModel";
  }
}
