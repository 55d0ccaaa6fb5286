/*
 * Registers UpdateRequiredViewModel with Dagger: BindsModule adds it to a map of ViewModel keyed
 * by its class name, and KeyModule adds that same name to a set of strings.
 */
package kz.fenvivik.flatfy.ui.update.required;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UpdateRequiredViewModel_HiltModules {
  private UpdateRequiredViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.update.required.UpdateRequiredViewModel")
    public abstract ViewModel binds(UpdateRequiredViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This text must match the StringKey on binds exactly, because the set entry and the map
      // entry are paired only by it.
      return "kz.fenvivik.flatfy.ui.update.required.UpdateRequiredViewModel";
    }
  }
}
