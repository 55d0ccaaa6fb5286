/*
 * Registers MainViewModel with Dagger. BindsModule maps its fully qualified class name to the
 * injected view model in a ViewModel multibinding map, and KeyModule puts that same name into a
 * string set.
 */
package kz.fenvivik.flatfy.ui.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal the string that KeyModule.provide returns, because the set entry and the
     * map entry are linked only by that value.
     */
    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.main.MainViewModel")
    public abstract ViewModel binds(MainViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.main.MainViewModel";
    }
  }
}
