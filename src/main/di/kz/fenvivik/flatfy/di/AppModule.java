package kz.fenvivik.flatfy.di;

import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.NavigatorHolder;
import dagger.Module;
import dagger.Provides;
import javax.inject.Singleton;
import kz.fenvivik.flatfy.ui.main.MainRouter;

/**
 * Navigation: one Cicerone, whose router every view model takes and whose navigator holder the
 * main screen fills.
 */
@Module
public final class AppModule {

  @Provides
  @Singleton
  static Cicerone<MainRouter> cicerone() {
    return Cicerone.Companion.create(new MainRouter());
  }

  @Provides
  static MainRouter mainRouter(Cicerone<MainRouter> cicerone) {
    return cicerone.getRouter();
  }

  @Provides
  static NavigatorHolder navigatorHolder(Cicerone<MainRouter> cicerone) {
    return cicerone.getNavigatorHolder();
  }
}
