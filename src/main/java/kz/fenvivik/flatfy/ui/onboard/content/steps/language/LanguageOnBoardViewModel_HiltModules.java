/*
 * Registers LanguageOnBoardViewModel with Hilt via two Dagger modules: BindsModule adds it to a
 * multibound ViewModel map under a string key, and KeyModule contributes that same key to a
 * multibound string set.
 */
package kz.fenvivik.flatfy.ui.onboard.content.steps.language;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LanguageOnBoardViewModel_HiltModules {
  private LanguageOnBoardViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.onboard.content.steps.language.LanguageOnBoardViewModel")
    public abstract ViewModel binds(LanguageOnBoardViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey on binds exactly; change both strings together.
      return "kz.fenvivik.flatfy.ui.onboard.content.steps.language.LanguageOnBoardViewModel";
    }
  }
}
