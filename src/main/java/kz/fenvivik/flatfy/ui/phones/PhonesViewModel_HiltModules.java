/*
 * Registers PhonesViewModel with Dagger in two ways: BindsModule puts the instance into the
 * ViewModel map under its fully qualified class name, and KeyModule adds that same name to a
 * string set.
 */
package kz.fenvivik.flatfy.ui.phones;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PhonesViewModel_HiltModules {
  private PhonesViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.phones.PhonesViewModel")
    public abstract ViewModel binds(PhonesViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must stay identical to the map key in BindsModule, since both name the same
      // view model.
      return "kz.fenvivik.flatfy.ui.phones.PhonesViewModel";
    }
  }
}
