/*
 * Hilt binding modules for AskBuildingViewModel: the abstract BindsModule maps the view model
 * under its class-name key, and KeyModule contributes that identical key to a string set.
 */
package kz.fenvivik.flatfy.ui.ask.building;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AskBuildingViewModel_HiltModules {
  private AskBuildingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.ask.building.AskBuildingViewModel")
    public abstract ViewModel binds(AskBuildingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the @StringKey above; changing one without the other leaves the set and the
      // map out of step.
      return "kz.fenvivik.flatfy.ui.ask.building.AskBuildingViewModel";
    }
  }
}
