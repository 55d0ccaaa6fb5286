/*
 * Registers AuthConfirmViewModel with Hilt's ViewModel support. BindsModule puts the view model
 * into a ViewModel map keyed by its fully qualified class name, and KeyModule adds that same name
 * to a set of strings.
 */
package kz.fenvivik.flatfy.ui.auth.confirm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AuthConfirmViewModel_HiltModules {
  /**
   * Private, so the outer class is only a holder for the two modules.
   */
  private AuthConfirmViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.auth.confirm.AuthConfirmViewModel")
    public abstract ViewModel binds(AuthConfirmViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the map key above character for character, so the key set and the map refer to
      // one entry.
      return "kz.fenvivik.flatfy.ui.auth.confirm.AuthConfirmViewModel";
    }
  }
}
