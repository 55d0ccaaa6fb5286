/*
 * Dagger factory supplying the RealtyPreviewDetailsViewModel key string. get() calls the static
 * provide(), which calls KeyModule.provide() and throws if the value is null.
 */
package kz.fenvivik.flatfy.ui.realty.preview.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RealtyPreviewDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RealtyPreviewDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RealtyPreviewDetailsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Only one factory instance exists. It is built by class initialization the first time create()
   * reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final RealtyPreviewDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RealtyPreviewDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
