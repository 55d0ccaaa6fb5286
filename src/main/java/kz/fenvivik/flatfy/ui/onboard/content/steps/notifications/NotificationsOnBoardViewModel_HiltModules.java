/*
 * Registers NotificationsOnBoardViewModel with Hilt through two Dagger modules: BindsModule
 * contributes the injected instance to a multibound ViewModel map under a string key, and
 * KeyModule contributes that same key to a multibound string set.
 */
package kz.fenvivik.flatfy.ui.onboard.content.steps.notifications;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NotificationsOnBoardViewModel_HiltModules {
  private NotificationsOnBoardViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.onboard.content.steps.notifications.NotificationsOnBoardViewModel")
    public abstract ViewModel binds(NotificationsOnBoardViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to equal the @StringKey on binds; a mismatch would split the map entry and set entry
      // across two keys.
      return "kz.fenvivik.flatfy.ui.onboard.content.steps.notifications.NotificationsOnBoardViewModel";
    }
  }
}
