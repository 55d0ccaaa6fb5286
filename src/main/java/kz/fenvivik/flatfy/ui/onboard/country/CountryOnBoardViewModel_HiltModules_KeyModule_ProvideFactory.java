/*
 * Dagger factory returning the country ViewModel key from KeyModule, with a null check in
 * provide(); get() delegates to provide(), and create() always returns the same instance.
 */
package kz.fenvivik.flatfy.ui.onboard.country;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CountryOnBoardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CountryOnBoardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CountryOnBoardViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created once, on the first create() call.
     */
    private static final CountryOnBoardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CountryOnBoardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
