/*
 * Registers LocationDeniedViewModel with Dagger. BindsModule puts the injected view model into a
 * ViewModel map under its fully qualified class name, and KeyModule adds the same name to a set of
 * strings.
 */
package kz.fenvivik.flatfy.ui.location;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LocationDeniedViewModel_HiltModules {
  private LocationDeniedViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the class name as a literal, so moving or renaming the class requires
     * updating this key and KeyModule's string together.
     */
    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.location.LocationDeniedViewModel")
    public abstract ViewModel binds(LocationDeniedViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.location.LocationDeniedViewModel";
    }
  }
}
