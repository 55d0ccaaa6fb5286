/*
 * Registers ProfileRealtiesViewModel with Hilt. KeyModule adds its full class name to a set of
 * strings, and BindsModule maps that same name to the injected view model, typed as ViewModel.
 */
package kz.fenvivik.flatfy.ui.main.profile.realties;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileRealtiesViewModel_HiltModules {
  private ProfileRealtiesViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey on BindsModule.binds, so that both entries name the same view
      // model.
      return "kz.fenvivik.flatfy.ui.main.profile.realties.ProfileRealtiesViewModel";

    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.main.profile.realties.ProfileRealtiesViewModel")
    public abstract ViewModel binds(ProfileRealtiesViewModel vm);
  }
}
