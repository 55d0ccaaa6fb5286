/*
 * Registers ProjectsOnBoardViewModel with Hilt via two Dagger modules: BindsModule places it in a
 * multibound ViewModel map under a string key, and KeyModule adds the identical key to a
 * multibound string set.
 */
package kz.fenvivik.flatfy.ui.onboard.content.steps.projects;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProjectsOnBoardViewModel_HiltModules {
  private ProjectsOnBoardViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kz.fenvivik.flatfy.ui.onboard.content.steps.projects.ProjectsOnBoardViewModel")
    public abstract ViewModel binds(ProjectsOnBoardViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the @StringKey on binds; keep both strings in step when renaming.
      return "kz.fenvivik.flatfy.ui.onboard.content.steps.projects.ProjectsOnBoardViewModel";
    }
  }
}
