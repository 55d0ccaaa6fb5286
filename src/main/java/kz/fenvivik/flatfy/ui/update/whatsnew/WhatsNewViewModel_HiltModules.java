/*
 * Ties WhatsNewViewModel into Dagger's multibindings: an abstract map binding keyed by the class
 * name, plus a provider that adds that name to a string set.
 */
package kz.fenvivik.flatfy.ui.update.whatsnew;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WhatsNewViewModel_HiltModules {
  private WhatsNewViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.update.whatsnew.WhatsNewViewModel")
    public abstract ViewModel binds(WhatsNewViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This name has to stay identical to the StringKey on binds, so both bindings refer to the
      // same key.
      return "kz.fenvivik.flatfy.ui.update.whatsnew.WhatsNewViewModel";
    }
  }
}
