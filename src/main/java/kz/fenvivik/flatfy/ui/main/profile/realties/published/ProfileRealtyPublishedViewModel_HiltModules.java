/*
 * Registers ProfileRealtyPublishedViewModel with Dagger under one class-name key. BindsModule maps
 * that key to the injected instance, and KeyModule adds the same key to a string set.
 */
package kz.fenvivik.flatfy.ui.main.profile.realties.published;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileRealtyPublishedViewModel_HiltModules {
  private ProfileRealtyPublishedViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger passes the injected argument straight into the map. This key literal and the one in
     * KeyModule must stay identical.
     */
    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.main.profile.realties.published.ProfileRealtyPublishedViewModel")
    public abstract ViewModel binds(ProfileRealtyPublishedViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.main.profile.realties.published.ProfileRealtyPublishedViewModel";
    }
  }
}
