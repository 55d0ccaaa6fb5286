/*
 * Registers DebugUserViewModel with Dagger under its fully qualified class name. BindsModule puts
 * the ViewModel into a string-keyed map of ViewModel, and KeyModule contributes the same string to
 * a set of strings, so both must hold exactly the same text.
 */
package kz.fenvivik.flatfy.ui.debug.useractivity;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DebugUserViewModel_HiltModules {
  private DebugUserViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.debug.useractivity.DebugUserViewModel")
    public abstract ViewModel binds(DebugUserViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the map key above; a mismatch leaves a set entry with no matching
      // map entry.
      return "kz.fenvivik.flatfy.ui.debug.useractivity.DebugUserViewModel";
    }
  }
}
