/*
 * Registers LocationOnBoardViewModel with Hilt using two Dagger modules: BindsModule binds the
 * injected instance into a multibound ViewModel map keyed by a string, and KeyModule puts that
 * identical string into a multibound key set.
 */
package kz.fenvivik.flatfy.ui.onboard.content.steps.location;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LocationOnBoardViewModel_HiltModules {
  private LocationOnBoardViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.onboard.content.steps.location.LocationOnBoardViewModel")
    public abstract ViewModel binds(LocationOnBoardViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the @StringKey on binds, so both multibindings refer to one key.
      return "kz.fenvivik.flatfy.ui.onboard.content.steps.location.LocationOnBoardViewModel";
    }
  }
}
