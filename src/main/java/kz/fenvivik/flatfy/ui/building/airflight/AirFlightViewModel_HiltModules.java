/*
 * Registers AirFlightViewModel with Dagger in two halves: BindsModule puts it into a map of
 * ViewModel bindings keyed by its fully qualified class name, and KeyModule adds that same name to
 * a set of strings.
 */
package kz.fenvivik.flatfy.ui.building.airflight;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AirFlightViewModel_HiltModules {
  private AirFlightViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds has no body: Dagger hands over the AirFlightViewModel it already knows how to build,
     * typed as ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.building.airflight.AirFlightViewModel")
    public abstract ViewModel binds(AirFlightViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.building.airflight.AirFlightViewModel";
    }
  }
}
