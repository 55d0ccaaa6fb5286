/*
 * Dagger factory that supplies the favorites ViewModel key string from KeyModule and rejects a
 * null result; get() and the static provide() return the same value, and create() hands out one
 * shared instance.
 */
package kz.fenvivik.flatfy.ui.onboard.content.steps.favorites;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FavoritesOnBoardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FavoritesOnBoardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FavoritesOnBoardViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built once, when create() first loads InstanceHolder.
     */
    private static final FavoritesOnBoardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FavoritesOnBoardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
