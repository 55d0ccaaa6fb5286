/*
 * Registers DeveloperViewModel with Dagger multibindings. BindsModule puts it into a String-keyed
 * ViewModel map, and KeyModule adds the same key string to a String set.
 */
package kz.fenvivik.flatfy.ui.developer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeveloperViewModel_HiltModules {
  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must exactly match the string that KeyModule returns, or the set entry and the
     * map entry no longer pair up.
     */
    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.developer.DeveloperViewModel")
    public abstract ViewModel binds(DeveloperViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      String key = "kz.fenvivik.flatfy.ui.developer.DeveloperViewModel";
      return key;
    }
  }

  private DeveloperViewModel_HiltModules() {
  }
}
