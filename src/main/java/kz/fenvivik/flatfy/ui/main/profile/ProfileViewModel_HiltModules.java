/*
 * Registers ProfileViewModel with Hilt's multibindings. KeyModule adds the class's full name to a
 * set of strings, and BindsModule puts the injected ProfileViewModel into a ViewModel map under
 * that same string.
 */
package kz.fenvivik.flatfy.ui.main.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileViewModel_HiltModules {
  private ProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.main.profile.ProfileViewModel";

    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must stay equal to the string that KeyModule.provide returns.
     */
    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.main.profile.ProfileViewModel")
    public abstract ViewModel binds(ProfileViewModel vm);
  }
}
