/*
 * Dagger Factory for ListingOnBoardBgViewModel's key. create() returns a shared instance, while
 * get() and provide() return KeyModule's string after a null check.
 */
package kz.fenvivik.flatfy.ui.onboard.content.background.listing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListingOnBoardBgViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  /**
   * get() adds nothing beyond the static provide(), so callers may use either.
   */
  @Override
  public String get() {
    return provide();
  }

  public static ListingOnBoardBgViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ListingOnBoardBgViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ListingOnBoardBgViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ListingOnBoardBgViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
