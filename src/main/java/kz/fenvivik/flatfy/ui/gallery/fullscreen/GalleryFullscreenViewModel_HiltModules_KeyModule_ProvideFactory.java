/*
 * Hands the GalleryFullscreenViewModel key string to Dagger as a Factory. Both get and the static
 * provide call KeyModule.provide and reject a null result, and create always returns one shared
 * instance.
 */
package kz.fenvivik.flatfy.ui.gallery.fullscreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GalleryFullscreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GalleryFullscreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GalleryFullscreenViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is built lazily, on the first call to create, when this class is
   * initialized.
   */
  private static final class InstanceHolder {
    private static final GalleryFullscreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GalleryFullscreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
