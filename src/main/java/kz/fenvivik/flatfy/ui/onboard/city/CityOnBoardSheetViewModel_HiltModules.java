/*
 * Registers CityOnBoardSheetViewModel with Dagger. BindsModule maps its class-name key to the
 * injected instance, and KeyModule adds that name to a string set.
 */
package kz.fenvivik.flatfy.ui.onboard.city;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CityOnBoardSheetViewModel_HiltModules {
  private CityOnBoardSheetViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.onboard.city.CityOnBoardSheetViewModel")
    public abstract ViewModel binds(CityOnBoardSheetViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.onboard.city.CityOnBoardSheetViewModel";
    }
  }
}
