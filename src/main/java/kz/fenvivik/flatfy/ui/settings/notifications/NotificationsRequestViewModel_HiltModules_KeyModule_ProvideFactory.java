/*
 * Dagger factory that yields the NotificationsRequestViewModel key string. get() forwards to the
 * static provide(), which calls KeyModule.provide() and throws if the result is null.
 */
package kz.fenvivik.flatfy.ui.settings.notifications;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationsRequestViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NotificationsRequestViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NotificationsRequestViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * A single factory lives here. The JVM constructs it only when create() first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final NotificationsRequestViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotificationsRequestViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
