/*
 * Registers NotificationsRequestViewModel with Dagger through two modules. BindsModule binds the
 * instance into the ViewModel map under its fully qualified class name, and KeyModule puts the
 * same name into a string set.
 */
package kz.fenvivik.flatfy.ui.settings.notifications;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NotificationsRequestViewModel_HiltModules {
  private NotificationsRequestViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.settings.notifications.NotificationsRequestViewModel")
    public abstract ViewModel binds(NotificationsRequestViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The returned name and the @StringKey in BindsModule must be the same string. Moving or
      // renaming the class therefore requires updating both.
      return "kz.fenvivik.flatfy.ui.settings.notifications.NotificationsRequestViewModel";
    }
  }
}
