/*
 * Registers AuthViewModel with Hilt's ViewModel support. BindsModule maps the view model under its
 * fully qualified class name, and KeyModule contributes that same name to a set of strings.
 */
package kz.fenvivik.flatfy.ui.auth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AuthViewModel_HiltModules {
  /**
   * Private, so the outer class only groups the two modules.
   */
  private AuthViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.auth.AuthViewModel")
    public abstract ViewModel binds(AuthViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay equal to the map key above, so the key set and the map name the same entry.
      return "kz.fenvivik.flatfy.ui.auth.AuthViewModel";
    }
  }
}
