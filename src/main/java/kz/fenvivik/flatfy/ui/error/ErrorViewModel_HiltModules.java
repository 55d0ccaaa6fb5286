/*
 * Contributes ErrorViewModel to a String-keyed ViewModel map through BindsModule, and adds its
 * fully qualified class name to a String set through KeyModule.
 */
package kz.fenvivik.flatfy.ui.error;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ErrorViewModel_HiltModules {
  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.error.ErrorViewModel")
    public abstract ViewModel binds(ErrorViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      String key = "kz.fenvivik.flatfy.ui.error.ErrorViewModel";
      return key;
    }
  }

  /**
   * The private constructor blocks instantiation, so the class only groups the two nested modules.
   */
  private ErrorViewModel_HiltModules() {
  }
}
