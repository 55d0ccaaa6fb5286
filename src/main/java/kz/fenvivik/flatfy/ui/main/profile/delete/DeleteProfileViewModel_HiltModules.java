/*
 * Registers DeleteProfileViewModel with Hilt. KeyModule contributes its full class name to a set
 * of strings, and BindsModule maps that same name to the injected view model, typed as ViewModel.
 */
package kz.fenvivik.flatfy.ui.main.profile.delete;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeleteProfileViewModel_HiltModules {
  private DeleteProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This text must equal the @StringKey on BindsModule.binds, so that the set entry and the
      // map entry name the same view model.
      return "kz.fenvivik.flatfy.ui.main.profile.delete.DeleteProfileViewModel";

    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.main.profile.delete.DeleteProfileViewModel")
    public abstract ViewModel binds(DeleteProfileViewModel vm);
  }
}
