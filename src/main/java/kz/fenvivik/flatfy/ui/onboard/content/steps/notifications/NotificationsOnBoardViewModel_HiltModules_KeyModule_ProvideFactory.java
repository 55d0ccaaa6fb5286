/*
 * Dagger factory supplying the notifications ViewModel key string from KeyModule; provide() checks
 * the result is non-null, get() simply calls provide(), and create() returns the one instance held
 * by InstanceHolder.
 */
package kz.fenvivik.flatfy.ui.onboard.content.steps.notifications;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationsOnBoardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NotificationsOnBoardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NotificationsOnBoardViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Constructed once, the first time create() causes InstanceHolder to load.
     */
    private static final NotificationsOnBoardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotificationsOnBoardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
