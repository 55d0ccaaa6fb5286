/*
 * Turns the Application into the one JalvomexSdk the app uses, and exposes that SDK's services,
 * repositories and factories as separate bindings. sdk() assembles the SDK from an AndroidConfig,
 * platform storage, remote config, Firebase analytics and the MapboxSDK that mapboxSdk() builds.
 * Every other provider here only calls a getter on that instance. Because the SDK is scoped, the
 * first injection of any binding in this module builds it, and every later injection shares it for
 * the component's life.
 */
package kz.fenvivik.flatfy.di;

import android.app.Application;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalvomex.analytics.AnalyticsService;
import com.jalvomex.sdk.JalvomexSdk;
import com.jalvomex.sdk.config.AppConfig;
import com.jalvomex.sdk.database.utils.DatabaseInitProps;
import com.jalvomex.sdk.map.jalvomex.JalvomexMapFactory;
import com.jalvomex.sdk.map.mapbox.MapboxSDK;
import com.jalvomex.sdk.map.mapbox.android.MbxAndroidSDK;
import com.jalvomex.sdk.modules.common.SharedViewModelFactory;
import com.jalvomex.sdk.network.JalvomexApiHttpProps;
import com.jalvomex.sdk.repository.ApartmentRepository;
import com.jalvomex.sdk.repository.BuildingRepository;
import com.jalvomex.sdk.repository.DeveloperRepository;
import com.jalvomex.sdk.repository.FilterRepository;
import com.jalvomex.sdk.repository.GeoRepository;
import com.jalvomex.sdk.repository.LayoutRepository;
import com.jalvomex.sdk.repository.SearchRepository;
import com.jalvomex.sdk.repository.UserRepository;
import com.jalvomex.sdk.service.AppFeaturesService;
import com.jalvomex.sdk.service.CurrencyService;
import com.jalvomex.sdk.service.analytics.FirebaseAnalyticsService;
import com.jalvomex.sdk.service.debug.DebugService;
import com.jalvomex.sdk.service.deeplink.DeepLinkResolver;
import com.jalvomex.sdk.service.launch.AppLaunchService;
import com.jalvomex.sdk.service.useractivity.UserActivityService;
import dagger.Module;
import dagger.Provides;
import javax.inject.Singleton;
import kz.fenvivik.flatfy.core.AndroidConfig;
import kz.fenvivik.flatfy.core.platform.AndroidPlatformStorage;
import kz.fenvivik.flatfy.core.platform.AndroidRemoteConfigService;

/**
 * The SDK's graph, built once from the app's platform pieces, and the objects the screens take
 * from it.
 */
@Module
public final class SdkModule {
  /**
   * Used only by sdk(), as the name argument of AndroidPlatformStorage.
   */
  private static final String STORAGE_NAME = "jalvomex_sdk";

  /**
   * Scoped, so the MbxAndroidSDK passed into sdk() is the same object that any other injection of
   * MapboxSDK gets.
   */
  @Provides
  @Singleton
  static MapboxSDK mapboxSdk(Application application) {
    return new MbxAndroidSDK(application);
  }

  /**
   * The scope matters: every getter binding below reads from this instance. Without it, each
   * injection would construct a fresh SDK with its own storage, analytics and map objects.
   */
  @Provides
  @Singleton
  static JalvomexSdk sdk(Application application, MapboxSDK mapboxSdk) {
    // One AndroidConfig feeds both the AppConfig and the version suffix of the HTTP props string,
    // so the two always agree.
    AndroidConfig config = new AndroidConfig();
    return new JalvomexSdk(
        new AppConfig(config),
        new JalvomexApiHttpProps(15, 30, "Flatfy/" + config.getVersion()),
        new DatabaseInitProps(application),
        new AndroidPlatformStorage(application, STORAGE_NAME),
        new AndroidRemoteConfigService(),
        new FirebaseAnalyticsService(FirebaseAnalytics.getInstance(application)),
        mapboxSdk);
  }

  /**
   * The bindings from here to the end carry no scope. Each injection calls the getter again on the
   * single SDK, and whether that returns the same object is up to the SDK. Injecting any of them
   * makes sdk() run first if it has not run yet.
   */
  @Provides
  static AppConfig appConfig(JalvomexSdk sdk) {
    return sdk.getAppConfig();
  }

  @Provides
  static AnalyticsService analyticsService(JalvomexSdk sdk) {
    return sdk.getAnalyticsService();
  }

  @Provides
  static DebugService debugService(JalvomexSdk sdk) {
    return sdk.getDebugService();
  }

  @Provides
  static AppFeaturesService appFeaturesService(JalvomexSdk sdk) {
    return sdk.getAppFeaturesService();
  }

  @Provides
  static UserActivityService userActivityService(JalvomexSdk sdk) {
    return sdk.getUserActivityService();
  }

  @Provides
  static AppLaunchService appLaunchService(JalvomexSdk sdk) {
    return sdk.getAppLaunchService();
  }

  @Provides
  static CurrencyService currencyService(JalvomexSdk sdk) {
    return sdk.getCurrencyService();
  }

  @Provides
  static BuildingRepository buildingRepository(JalvomexSdk sdk) {
    return sdk.getBuildingRepository();
  }

  @Provides
  static ApartmentRepository apartmentRepository(JalvomexSdk sdk) {
    return sdk.getApartmentRepository();
  }

  @Provides
  static FilterRepository filterRepository(JalvomexSdk sdk) {
    return sdk.getFilterRepository();
  }

  @Provides
  static GeoRepository geoRepository(JalvomexSdk sdk) {
    return sdk.getGeoRepository();
  }

  @Provides
  static UserRepository userRepository(JalvomexSdk sdk) {
    return sdk.getUserRepository();
  }

  @Provides
  static LayoutRepository layoutRepository(JalvomexSdk sdk) {
    return sdk.getLayoutRepository();
  }

  @Provides
  static DeveloperRepository developerRepository(JalvomexSdk sdk) {
    return sdk.getDeveloperRepository();
  }

  @Provides
  static SearchRepository searchRepository(JalvomexSdk sdk) {
    return sdk.getSearchRepository();
  }

  @Provides
  static JalvomexMapFactory mapFactory(JalvomexSdk sdk) {
    return sdk.getJalvomexMapFactory();
  }

  @Provides
  static DeepLinkResolver deepLinkResolver(JalvomexSdk sdk) {
    return sdk.getDeepLinkResolver();
  }

  @Provides
  static SharedViewModelFactory sharedViewModelFactory(JalvomexSdk sdk) {
    return sdk.getSharedViewModelFactory();
  }
}
