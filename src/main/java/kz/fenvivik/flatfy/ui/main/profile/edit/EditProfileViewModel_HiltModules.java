/*
 * Registers EditProfileViewModel with Hilt. KeyModule adds its full class name to a set of
 * strings, and BindsModule binds the injected EditProfileViewModel into a ViewModel map keyed by
 * that name.
 */
package kz.fenvivik.flatfy.ui.main.profile.edit;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EditProfileViewModel_HiltModules {
  private EditProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.main.profile.edit.EditProfileViewModel";

    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.main.profile.edit.EditProfileViewModel")
    public abstract ViewModel binds(EditProfileViewModel vm);
  }
}
