/*
 * Registers DebugViewModel with Dagger. BindsModule puts it into a ViewModel map keyed by its
 * fully qualified class name, and KeyModule adds that same string to a set of strings, so the two
 * entries must carry identical text.
 */
package kz.fenvivik.flatfy.ui.debug;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DebugViewModel_HiltModules {
  private DebugViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.debug.DebugViewModel")
    public abstract ViewModel binds(DebugViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Renaming or moving DebugViewModel without changing both this string and the key above
      // breaks the pairing.
      return "kz.fenvivik.flatfy.ui.debug.DebugViewModel";
    }
  }
}
