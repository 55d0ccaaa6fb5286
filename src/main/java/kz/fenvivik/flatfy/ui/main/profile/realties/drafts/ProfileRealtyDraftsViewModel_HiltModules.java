/*
 * Registers ProfileRealtyDraftsViewModel with Hilt. KeyModule contributes the class's full name to
 * a set of strings, and BindsModule places the injected view model in a ViewModel map under that
 * name.
 */
package kz.fenvivik.flatfy.ui.main.profile.realties.drafts;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileRealtyDraftsViewModel_HiltModules {
  private ProfileRealtyDraftsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.main.profile.realties.drafts.ProfileRealtyDraftsViewModel";

    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Changing this key without changing the KeyModule string would leave the set entry and the
     * map entry out of step.
     */
    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.main.profile.realties.drafts.ProfileRealtyDraftsViewModel")
    public abstract ViewModel binds(ProfileRealtyDraftsViewModel vm);
  }
}
