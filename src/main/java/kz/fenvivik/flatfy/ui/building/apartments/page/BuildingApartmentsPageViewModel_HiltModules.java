/*
 * Registers BuildingApartmentsPageViewModel with Dagger in two modules: BindsModule binds it into
 * a map of ViewModel entries keyed by its fully qualified class name, and KeyModule adds that name
 * to a set of strings.
 */
package kz.fenvivik.flatfy.ui.building.apartments.page;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BuildingApartmentsPageViewModel_HiltModules {
  private BuildingApartmentsPageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding with no body; Dagger supplies the view model it can already construct,
     * upcast to ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.building.apartments.page.BuildingApartmentsPageViewModel")
    public abstract ViewModel binds(BuildingApartmentsPageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.building.apartments.page.BuildingApartmentsPageViewModel";
    }
  }
}
