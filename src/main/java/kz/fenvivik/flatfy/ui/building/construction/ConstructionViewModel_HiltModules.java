/*
 * Registers ConstructionViewModel with Dagger through two modules: BindsModule adds it to a
 * ViewModel map under its fully qualified class name, and KeyModule puts the same name into a set
 * of strings.
 */
package kz.fenvivik.flatfy.ui.building.construction;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ConstructionViewModel_HiltModules {
  private ConstructionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No body is needed: Dagger passes in the ConstructionViewModel it already builds and stores
     * it as a ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.building.construction.ConstructionViewModel")
    public abstract ViewModel binds(ConstructionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.building.construction.ConstructionViewModel";
    }
  }
}
