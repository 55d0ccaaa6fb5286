/*
 * Registers BuildingApartmentsViewModel with Dagger: BindsModule adds it to a string-keyed map of
 * ViewModel bindings, while KeyModule contributes the same fully qualified class name to a set of
 * strings.
 */
package kz.fenvivik.flatfy.ui.building.apartments;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BuildingApartmentsViewModel_HiltModules {
  private BuildingApartmentsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key and the KeyModule string are the same literal, so a moved or renamed class must
     * change both.
     */
    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.building.apartments.BuildingApartmentsViewModel")
    public abstract ViewModel binds(BuildingApartmentsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.building.apartments.BuildingApartmentsViewModel";
    }
  }
}
