/*
 * Registers GalleryFullscreenViewModel with Dagger in two parts: BindsModule puts the injected
 * view model into a ViewModel map under its fully qualified class name, and KeyModule adds that
 * same name to a set of strings.
 */
package kz.fenvivik.flatfy.ui.gallery.fullscreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GalleryFullscreenViewModel_HiltModules {
  private GalleryFullscreenViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must stay equal to the string that KeyModule.provide returns, because the two
     * entries are matched only by their string value.
     */
    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.gallery.fullscreen.GalleryFullscreenViewModel")
    public abstract ViewModel binds(GalleryFullscreenViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "kz.fenvivik.flatfy.ui.gallery.fullscreen.GalleryFullscreenViewModel";
    }
  }
}
