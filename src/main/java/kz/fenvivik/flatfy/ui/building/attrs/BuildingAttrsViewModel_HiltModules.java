/*
 * Registers BuildingAttrsViewModel with Dagger: BindsModule maps its fully qualified class name to
 * the view model in a ViewModel map, and KeyModule adds that same name to a string set.
 */
package kz.fenvivik.flatfy.ui.building.attrs;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BuildingAttrsViewModel_HiltModules {
  private BuildingAttrsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The string key repeats the literal returned by KeyModule.provide; both must change together.
     */
    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.building.attrs.BuildingAttrsViewModel")
    public abstract ViewModel binds(BuildingAttrsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.building.attrs.BuildingAttrsViewModel";
    }
  }
}
