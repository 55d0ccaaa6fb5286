/*
 * Registers DescriptionViewModel with Dagger. BindsModule adds it to a ViewModel map under its
 * fully qualified class name, and KeyModule puts that same string into a set of strings, so the
 * two entries pair up by identical text.
 */
package kz.fenvivik.flatfy.ui.description;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DescriptionViewModel_HiltModules {
  private DescriptionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract, because the binding only re-exposes DescriptionViewModel's own binding as a map
     * entry of type ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.description.DescriptionViewModel")
    public abstract ViewModel binds(DescriptionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep this equal to the @StringKey above when the class moves or is renamed.
      return "kz.fenvivik.flatfy.ui.description.DescriptionViewModel";
    }
  }
}
