/*
 * Registers GalleryViewModel with Dagger: BindsModule maps it as a ViewModel under its class-name
 * string, and KeyModule adds that string to a set.
 */
package kz.fenvivik.flatfy.ui.gallery;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GalleryViewModel_HiltModules {

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @SuppressWarnings("rawtypes")
    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.gallery.GalleryViewModel")
    public abstract ViewModel binds(GalleryViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * IntoSet makes this value join a set assembled from every module that contributes to it,
     * rather than replace that set.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.gallery.GalleryViewModel";
    }
  }

  private GalleryViewModel_HiltModules() {
  }
}
